/*
 * A static instance holds a counter that only the create and destroy callbacks change; the other
 * callbacks do nothing. init swaps in a fresh instance before registering it, so the count starts
 * at zero at that point. From then on getInstance returns the registered instance.
 */
package com.sohu.pumpkin.util.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's live activities through the activity lifecycle callbacks; with none the app is
 * not running as far as the user sees. The application starts one with init.
 */
public class AppStateTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Replaced by init, so a reference taken from getInstance before init keeps the earlier
     * instance.
     */
    private static AppStateTracker instance = new AppStateTracker();

    private int aliveActivities;

    public static void init(Application application) {
        instance = new AppStateTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppStateTracker getInstance() {
        return instance;
    }

    public boolean isAppNotRunning() {
        // True when creates and destroys balance, e.g. two created and two destroyed. A stopped
        // activity still counts as alive, since stopping leaves the count unchanged.
        return aliveActivities == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveActivities++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveActivities--;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
