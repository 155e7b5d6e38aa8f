/*
 * Hides or shows the soft keyboard through InputMethodManager. When a page is destroyed, it uses
 * reflection to clear three private view fields of that manager, but only where they point at
 * views of the given context.
 */
package com.belsario.main.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 软键盘
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view supplies the window token to pass.
            view = activity.getWindow().getDecorView();
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, Context context) {
        // Focus is requested first because the input method shows for the focused view;
        // SHOW_IMPLICIT marks this as an implicit request, not a forced one.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 页面销毁时, 去掉输入法管理器对本页面视图的引用
     */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field is tried on its own, so a missing one does not stop the others.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(manager);
                // Only views whose context is this same object are cleared, so views of other
                // windows stay referenced.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(manager, null);
                }
            } catch (Exception e) {
                // 系统不允许访问时保持原样
            }
        }
    }
}
