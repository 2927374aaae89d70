/*
 * Gives a TitleBar the app's standard look: the given title in white, the action bar colour as
 * background, and a back-arrow icon on the left, with the activity passed to setLeftBack.
 */
package com.branonor.ppme.app.util;

import android.app.Activity;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.widget.TitleBar;

/**
 * 标题栏辅助工具类
 *
 */

public class TitleBarHelper {
    public static void initTitleBar(Activity activity, TitleBar titleBar, String title) {
        // initialize title bar params
        titleBar.setTitle(title);
        titleBar.setTitleColorWhite();
        titleBar.setBackgroundResource(R.color.actionBarColor);
        titleBar.setLeftImageResource(R.drawable.back_arrow_img);
        titleBar.setLeftBack(activity);
    }
}
