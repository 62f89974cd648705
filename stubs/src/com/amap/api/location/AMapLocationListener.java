// Stand-in for AMap's com.amap.api.location.AMapLocationListener (location SDK): receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
