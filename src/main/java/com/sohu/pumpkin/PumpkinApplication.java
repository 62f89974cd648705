/*
 * Application entry point: on process start it builds the app-wide Dagger component around this
 * Application, then starts the context holder, toast, location, launch-record, network and
 * app-state helpers in a fixed order. Other code reaches the component through getAppComponent.
 */
package com.sohu.pumpkin;

import android.app.Application;

import com.sohu.pumpkin.cache.AppLaunchHelper;
import com.sohu.pumpkin.component.activity.AppComponent;
import com.sohu.pumpkin.component.activity.DaggerAppComponent;
import com.sohu.pumpkin.component.module.AppModule;
import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.toast.ToastUtils;
import com.sohu.pumpkin.util.LocationHelper;
import com.sohu.pumpkin.util.app.AppStateTracker;

public class PumpkinApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built before any helper starts, so getAppComponent returns null only
        // until this line has run.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // The context goes to the helpers first: AppLaunchHelper reads the version code as it loads.
        AppContextHolder.init(this);
        ToastUtils.init(this);
        LocationHelper.init(this);
        AppLaunchHelper.getInstance().recordLaunch();
        ApiClient.init(this);
        // The app-state tracker starts last, after the network client and the launch record.
        AppStateTracker.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
