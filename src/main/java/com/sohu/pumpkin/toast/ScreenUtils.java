/*
 * Converts dp and sp to pixels and reads screen and status-bar sizes from the system resources,
 * rounding to the nearest pixel.
 */
package com.sohu.pumpkin.toast;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes from the system display metrics, so it works before the application starts (MainActivity
 * reads it in a static field).
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // At density 3.0, 16dp gives 48px; at 1.5, 1.5dp gives 2.25, which rounds to 2.
        return Math.round(dp * metrics().density);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the system has no such dimension, so 0 is returned.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
