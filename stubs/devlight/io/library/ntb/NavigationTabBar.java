/*
 * Stand-in for NavigationTabBar 1.2.x (devlight.io:navigationtabbar, not served): a row of tabs,
 * each an icon over a title; a tap or setModelIndex selects a tab and tells the listener.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;
        private String title;

        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public String getTitle() {
            return title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final List<Model> models = new ArrayList<>();
    private OnTabBarSelectedIndexListener listener;
    private int modelIndex = -1;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBgColor(int color) {
        // Only colours a bar that has no background yet; NavigationTabBar always paints its bar in
        // this colour.
        if (getBackground() == null) {
            setBackgroundColor(color);
        }
    }

    /**
     * Does nothing; NavigationTabBar shows or hides the models' badges by it.
     */
    public void setIsBadged(boolean isBadged) {
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            Model model = models.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Titles always show; NavigationTabBar draws them only when the bar is set titled.
            tab.setText(model.title);
            tab.setTextColor(0xFF333333);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setModelIndex(int index) {
        if (index < 0 || index >= models.size()) {
            return;
        }
        modelIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
        if (listener != null) {
            // Both fire at once; NavigationTabBar calls onEndTabSelected when its selection
            // animation ends.
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }
}
