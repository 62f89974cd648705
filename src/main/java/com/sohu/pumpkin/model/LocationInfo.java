/*
 * Set once in the constructor and without setters, so a LocationInfo keeps the point and address
 * it was built with.
 */
package com.sohu.pumpkin.model;

import com.amap.api.maps.model.LatLng;

/**
 * A place to show on the map, with its address.
 */
public class LocationInfo {

    private LatLng latLng;
    private String address;

    public LocationInfo(LatLng latLng, String address) {
        this.latLng = latLng;
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }
}
