/*
 * Reads the app's own PackageInfo and manifest meta-data through the PackageManager of the held
 * application context, looking them up again on every call.
 */
package com.sohu.pumpkin.toast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sohu.pumpkin.manager.AppContextHolder;

/**
 * The app's own version and its Umeng channel (manifest meta-data UMENG_CHANNEL).
 */
public class PackageUtils {

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed while it runs, so this is rethrown
            // unchecked instead of returned.
            throw new RuntimeException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static String getUmengChannel() {
        Context context = AppContextHolder.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, so at least one entry
            // must exist; a missing key returns null.
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
