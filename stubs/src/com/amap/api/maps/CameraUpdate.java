// Stand-in for AMap's com.amap.api.maps.CameraUpdate (3D map SDK): a camera move made by CameraUpdateFactory
// and done by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        /**
         * The camera after the move, from the camera before it on the given map.
         */
        CameraPosition from(CameraPosition current, AMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
