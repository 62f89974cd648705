/*
 * Sets the activity window's status bar colour from the colorPrimaryDark resource; before API 21
 * the call is skipped and the bar is left as it is.
 */
package com.sohu.pumpkin.toast;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.sohu.pumpkin.R;

public class StatusBarUtils {

    /**
     * Paints the status bar in the app's dark primary colour (API 21 and up).
     */
    public static void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }
}
