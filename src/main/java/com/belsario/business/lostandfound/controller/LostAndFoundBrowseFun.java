package com.belsario.business.lostandfound.controller;

import android.support.v4.app.FragmentActivity;

/**
 * 失物招领页面的基类
 */
public class LostAndFoundBrowseFun extends FragmentActivity {
}
