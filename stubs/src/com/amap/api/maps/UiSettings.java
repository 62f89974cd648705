// Stand-in for AMap's com.amap.api.maps.UiSettings (3D map SDK): the map's controls and gesture switches. The
// stand-in map draws no controls and has no pan, zoom, rotate or tilt gestures (a tap still reaches the map
// click listener), so these switches have nothing to change.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
