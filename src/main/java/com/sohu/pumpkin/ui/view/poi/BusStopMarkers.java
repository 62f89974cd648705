/*
 * Places bus-stop POI markers on an AMap map using the marker logic in PoiMarkerManager, with no
 * cap on their number. getIcons returns null, so each marker, including a selected one, is drawn
 * with the single bus-stop drawable.
 */
package com.sohu.pumpkin.ui.view.poi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.sohu.pumpkin.R;

import java.util.List;

public class BusStopMarkers extends PoiMarkerManager {
    public BusStopMarkers(AMap map, List<PoiItem> items) {
        super(map, items);
    }

    @Override
    public void setMarkerIcon(Marker marker, int icon) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(icon));
    }

    @Override
    public int selectMarker(Marker marker) {
        int idx = indexOfMarker(marker);
        // A marker that is not managed here yields -1 and keeps its current icon.
        if (idx >= 0) marker.setIcon(getIconDescriptor(idx));
        return idx;
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.poi_marker_bus_stop;
    }

    @Override
    public int[] getIcons() {
        return null;
    }
}
