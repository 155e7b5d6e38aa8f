/*
 * Adds a fragment to a container view with commitAllowingStateLoss, so the call does not throw
 * after the activity's state is saved, though the add can then be lost on restore. add keeps
 * whatever the container already holds.
 */
package com.belsario.main.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 把Fragment加入Activity的容器
 */
public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).commitAllowingStateLoss();
    }

    public static void addFragmentToActivityWithTag(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        fragmentManager.beginTransaction().add(frameId, fragment, tag).commitAllowingStateLoss();
    }
}
