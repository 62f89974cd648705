// Stand-in for AMap's com.amap.api.location.AMapLocation (location SDK): a location fix with the place's
// codes, or an error code when locating failed (then the coordinates are 0 and the codes empty).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * 0 means the fix succeeded.
     */
    private int errorCode;
    private String errorInfo = "success";
    private String cityCode = "";
    private String adCode = "";
    private String city = "";

    AMapLocation() {
        super("lbs");
    }

    AMapLocation(int errorCode, String errorInfo) {
        this();
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String cityCode, String adCode, String city) {
        this();
        setLatitude(latitude);
        setLongitude(longitude);
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }
}
