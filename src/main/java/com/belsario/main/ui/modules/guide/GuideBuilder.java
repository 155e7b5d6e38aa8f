/*
 * Holds the settings for one Guide. The setters return the builder for chaining, and createGuide
 * hands this same object to Guide, which reads the package-private fields directly.
 */
package com.belsario.main.ui.modules.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层配置: 高亮的目标视图、遮罩透明度、高亮圆角与边距、说明视图
 */
public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /**
     * Must be set before show, which reads its position and size; a view not yet laid out has
     * width and height 0.
     */
    View targetView;
    /**
     * Mask opacity from 0 to 255, shifted into the colour's alpha byte.
     */
    int alpha = 150;
    /**
     * The corner radius and padding are used as raw pixels, unlike component offsets, which are in
     * dp.
     */
    int highTargetCorner;
    int highTargetPadding;
    boolean overlayTarget;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    /**
     * Components are added to the mask in this order, so later ones draw on top of earlier ones.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /** true 时目标也被遮罩覆盖 */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** true 时点击遮罩外的区域由下层处理 */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
