/*
 * Keeps the context in a static field that init fills and getContext reads, so the context does
 * not depend on the singleton. getContext returns null until init runs. The city getters hold
 * nothing and ask CityCache on every call.
 */
package com.sohu.pumpkin.manager;

import android.content.Context;

import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.model.ValidCity;

/**
 * Holds the application context, which PumpkinApplication hands over at start, for the helpers
 * that have no context of their own (SpUtils, CacheManager, PackageUtils); and the current city.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context, not the one passed in, avoids holding an Activity for
        // the life of the process; a null argument throws here.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public ValidCity.City getCurrentCity() {
        return CityCache.getInstance().getCity();
    }

    public ValidCity.City getCity() {
        return CityCache.getInstance().getCity();
    }
}
