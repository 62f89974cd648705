/*
 * Serializable cache entry that pairs a list of locations with the time it expires. The locations
 * are kept in an ArrayList owned by this object.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 城市社区，地铁信息缓存封装
 * </pre>
 */
@SuppressWarnings("unused")
public class LocationCache implements Serializable {

    private static final long serialVersionUID = 0X00105L;

    private ArrayList<Location> locations;

    private long expireTime;

    public ArrayList<Location> getLocations() {
        return locations;
    }

    /**
     * Copies the given items into the held list, creating the list on first use. The argument must
     * not be null, because addAll throws on null.
     */
    public void setLocations(List<Location> locations) {
        if (this.locations == null) {
            this.locations = new ArrayList<>();
        }
        this.locations.clear();
        this.locations.addAll(locations);
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
