/*
 * Shared AMap location client for one-shot fixes. init must run first to create the static client
 * with high-accuracy, single-shot options; requestLocation then asks for fine-location permission
 * through the activity's RxPermissions and, once granted, registers a listener that hands the
 * first result to the callback and unregisters itself, then starts locating.
 */
package com.sohu.pumpkin.util;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public class LocationHelper {
    /**
     * Static and shared by all callers; null until init runs, so a granted request before init
     * fails on the first use.
     */
    private static AMapLocationClient locationClient;
    private static AMapLocationClientOption locationOption;

    public static void init(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        // Single-shot mode, so each startLocation call yields one result.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
    }

    public static void requestLocation(BaseActivity activity, final LocationCallback callback) {
        activity.getRxPermissions()
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) throws Exception {
                        if (granted) {
                            // The listener unregisters itself after its first result, so each
                            // request's callback fires once.
                            locationClient.setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation amapLocation) {
                                    callback.onLocationReceived(amapLocation);
                                    locationClient.unRegisterLocationListener(this);
                                }
                            });
                            locationClient.startLocation();
                        } else {
                            // On denial only a short toast is shown; the callback is not called.
                            ToastUtils.showShort("需要定位权限");
                        }
                    }
                });
    }

    public interface LocationCallback {
        void onLocationReceived(AMapLocation amapLocation);
    }
}
