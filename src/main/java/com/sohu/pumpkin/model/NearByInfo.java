/*
 * A mutable holder for the nearby filter, Serializable with a fixed version number; setters change
 * it in place, and nothing checks that distance stays in its range or that the coordinates are
 * valid.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * The "附近" filter: the user's place and the radius, distance 1 to 3 (km).
 */
public class NearByInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double lat;
    private double lon;
    private int distance;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
