// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (3D map SDK): a marker image. The map draws
// nothing, so it only keeps the drawable resource it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
