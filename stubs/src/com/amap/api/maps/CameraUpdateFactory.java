// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (3D map SDK): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current, AMap map) {
                return position;
            }
        });
    }

    /**
     * Moves the centre and keeps the zoom level and tilt.
     */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current, AMap map) {
                return new CameraPosition.Builder().target(target).zoom(current.zoom).tilt(current.tilt).build();
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current, AMap map) {
                return new CameraPosition.Builder().target(target).zoom(zoom).tilt(current.tilt).build();
            }
        });
    }

    /**
     * Centres the bounds and takes the largest zoom level at which they fit in the map's size less
     * padding pixels on every side (Web Mercator, 256 dp tiles). Tilt is kept.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition from(CameraPosition current, AMap map) {
                double west = AMap.worldX(bounds.southwest.longitude);
                double east = AMap.worldX(bounds.northeast.longitude);
                double north = AMap.worldY(bounds.northeast.latitude);
                double south = AMap.worldY(bounds.southwest.latitude);
                LatLng centre = new LatLng(AMap.latitudeOf((north + south) / 2), AMap.longitudeOf((west + east) / 2));

                double scaleX = (map.width() - 2 * padding) / ((east - west) * map.tileSize());
                double scaleY = (map.height() - 2 * padding) / ((south - north) * map.tileSize());
                // Nothing keeps the zoom within a range here, so bounds around a single point give
                // an infinite zoom, while the real map keeps zoom between its minimum and maximum
                // levels.
                float zoom = (float) (Math.log(Math.min(scaleX, scaleY)) / Math.log(2));
                return new CameraPosition.Builder().target(centre).zoom(zoom).tilt(current.tilt).build();
            }
        });
    }
}
