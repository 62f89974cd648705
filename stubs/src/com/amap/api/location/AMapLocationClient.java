// Stand-in for AMap's com.amap.api.location.AMapLocationClient (location SDK). The real client asks the device
// and the provider's servers; this one answers with the place that settings give: system properties named
// amap.location.*, defaulting to amap-location.properties on the class path (a place in Beijing). Fixes reach
// the listeners on the main looper, after startLocation() returns.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = readFix();
            // A copy, since a listener may unregister itself while it is told.
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Adds a listener; every listener gets every fix until it is unregistered.
     */
    public void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Locates once, or every interval, as the option says.
     */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    /**
     * The settings are read at every fix, so a test can move the device between fixes.
     */
    private static AMapLocation readFix() {
        Properties defaults = new Properties();
        try (InputStream in = AMapLocationClient.class.getResourceAsStream("/amap-location.properties")) {
            defaults.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Properties settings = new Properties(defaults);
        settings.putAll(System.getProperties());

        int errorCode = Integer.parseInt(settings.getProperty("amap.location.errorCode"));
        if (errorCode != 0) {
            return new AMapLocation(errorCode, settings.getProperty("amap.location.errorInfo"));
        }
        return new AMapLocation(Double.parseDouble(settings.getProperty("amap.location.latitude")),
                Double.parseDouble(settings.getProperty("amap.location.longitude")),
                settings.getProperty("amap.location.cityCode"), settings.getProperty("amap.location.adCode"),
                settings.getProperty("amap.location.city"));
    }
}
