/*
 * Carries a city id and nearby-location info as a request parameter; both stay null until set.
 */
package com.sohu.pumpkin.model.request;

import com.sohu.pumpkin.model.NearByInfo;

public class BrandApartmentRequestParam {
    private String cityId;
    private NearByInfo nearByInfo;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public NearByInfo getNearByInfo() {
        return nearByInfo;
    }

    public void setNearByInfo(NearByInfo nearByInfo) {
        this.nearByInfo = nearByInfo;
    }
}
