/*
 * Plays a one-shot jump of a fish image. play shows the frame and upThrow raises and turns the
 * image; the end of the rise starts freeFall. When the fall ends the frame is hidden and, if a
 * listener is set, onJumpOver runs 200 ms later. The image and the jump height are set in
 * onFinishInflate, which must run before play because the animators target iLoading.
 */
package com.belsario.main.ui.modules.common.home.uc_home.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.belsario.main.R;

public class FishJumpView extends FrameLayout {
    /**
     * Told when a jump has fully finished; isListenerEmpty lets callers check whether one is set.
     */
    public JumpOverListener jumpOverListener;

    public interface JumpOverListener{
        void onJumpOver();
    }
    public void setJumpOverListener(JumpOverListener l){
        this.jumpOverListener = l;
    }
    public boolean isListenerEmpty(){
        return jumpOverListener == null;
    }
    public static final int ANIMATION_DURATION = 600;
    // 鱼弹起的高度（实际需要跟布局适配）
    public static float mDistance = 200.0f;
    public ImageView iLoading;
    /**
     * Strength passed to both the decelerate and the accelerate interpolators.
     */
    public float factor = 1.2f;

    public FishJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 上抛动画
     */
    public void upThrow() {
        // Rises from mDistance below the rest position up to 0 while turning a quarter turn.
        ObjectAnimator convertRise = ObjectAnimator.ofFloat(iLoading,
                "translationY", mDistance, 0);
        ObjectAnimator convertRotate = ObjectAnimator.ofFloat(iLoading, "rotation",
                0, 90);
        convertRise.setDuration(ANIMATION_DURATION);
        convertRotate.setDuration(ANIMATION_DURATION * 6 / 5);
        convertRise.setInterpolator(new DecelerateInterpolator(factor));
        convertRotate.setInterpolator(new DecelerateInterpolator(factor));
        AnimatorSet combine = new AnimatorSet();
        combine.setDuration(ANIMATION_DURATION);
        combine.playTogether(convertRise, convertRotate);
        combine.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the fall directly onto the end of the rise.
                freeFall();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        combine.start();
    }

    // 鱼下落动画
    public void freeFall() {
        ObjectAnimator convertFall = ObjectAnimator.ofFloat(iLoading,
                "translationY", 0, mDistance);
        convertFall.setDuration(ANIMATION_DURATION);
        convertFall.setInterpolator(new AccelerateInterpolator(factor));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(convertFall);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The frame is hidden before the listener runs, and the 200 ms post is skipped
                // when no listener is set.
                setVisibility(GONE);
                if(jumpOverListener!=null){
                    postDelayed(endRunnable,200);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public Runnable endRunnable =new Runnable() {
        @Override
        public void run() {
            // Reads the listener when it runs, so the listener must still be set 200 ms after the
            // fall ends.
            jumpOverListener.onJumpOver();
        }
    };

    public void play() {
        setVisibility(View.VISIBLE);
        upThrow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent, so the layout root's own params are dropped and replaced
        // below by wrap-content, bottom-centred params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fish_load_view,
                null);
        mDistance = dip2px(54.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        iLoading= (ImageView) view.findViewById(R.id.fishLoadingView);
        addView(view,layoutParams);
        // Stays hidden until play is called.
        setVisibility(GONE);
    }

    public float dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Scales dp by screen density and adds 0.5 without truncating, e.g. 54 dp at density 2.0
        // gives 108.5.
        return (dpValue * scale + 0.5f);
    }
}
