// Stand-in for AMap's com.amap.api.maps.model.Marker (3D map SDK): a marker that AMap.addMarker put on a map.
// Two markers are equal only when they are the same marker (Object.equals).
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> mapMarkers;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object object;

    /**
     * Made by AMap.addMarker only, with the map's own list of markers.
     */
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The map draws nothing, so there is no info window to show.
     */
    public void showInfoWindow() {
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        mapMarkers.remove(this);
    }
}
