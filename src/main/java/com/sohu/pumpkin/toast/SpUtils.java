/*
 * Static get and put helpers over one private preferences file. Writes use apply, so they reach
 * memory at once and disk in the background.
 */
package com.sohu.pumpkin.toast;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.pumpkin.manager.AppContextHolder;

/**
 * The app's settings, kept in one SharedPreferences file. Absent values read as false, -1 and "".
 */
public class SpUtils {

    private static final String FILE_NAME = "app_settings";

    private static SharedPreferences prefs() {
        // getSharedPreferences hands back the same cached instance for a name, so looking it up on
        // each call keeps no stale copy.
        return AppContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The two-argument form lets a caller choose true as the default for flags that start on.
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        // A stored -1 reads the same as a missing key.
        return prefs().getInt(key, -1);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
