/*
 * Turns a list of AMap POI search results into map markers and moves the camera to frame them.
 * Subclasses supply the icon resources and selection behaviour, and can also set a marker cap.
 * addMarkers creates markers in list order, so a marker's index in markers matches its item's
 * index, which indexOfMarker and getIconDescriptor rely on. removeMarkers deletes the markers from
 * the map and empties the list, so addMarkers can be called again.
 */
package com.sohu.pumpkin.ui.view.poi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.sohu.pumpkin.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PoiMarkerManager {
    protected AMap map;
    protected int[] icons;
    protected int defaultIcon;

    protected List<PoiItem> items;
    protected List<Marker> markers;

    /**
     * Set during base construction through a virtual call, so an override must return a value that
     * does not depend on subclass fields.
     */
    private int maxMarkers = getMaxMarkers();

    protected PoiMarkerManager(AMap map, List<PoiItem> items) {
        this.map = map;
        this.items = items;
        // These virtual calls also run before subclass fields are initialised; the shown
        // subclasses return constants.
        this.icons = getIcons();
        this.defaultIcon = getDefaultIcon();
        this.markers = new ArrayList<>();
    }

    protected int getMaxMarkers() {
        return Integer.MAX_VALUE;
    }

    public abstract void setMarkerIcon(Marker marker, int icon);

    public abstract int selectMarker(Marker marker);

    public abstract int getDefaultIcon();

    public abstract int[] getIcons();

    public void addMarkers() {
        // With the default cap and 20 items, 20 markers are added; with a cap of 8, only items 0
        // to 7 are added.
        int len = Math.min(maxMarkers, items.size());
        for (int i = 0; i < len; i++) {
            PoiItem item = items.get(i);
            MarkerOptions option = createMarkerOptions(item, i);
            Marker marker = map.addMarker(option);
            // The POI item is attached to its marker so that code handling the marker can get it
            // back.
            marker.setObject(item);
            markers.add(marker);
        }
    }

    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public int indexOfMarker(Marker marker) {
        int len = Math.min(maxMarkers, markers.size());
        for (int i = 0; i < len; i++) {
            if (markers.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    public void fitBounds() {
        if (items == null || items.size() <= 0 || map == null)
            return;

        LatLngBounds bounds = computeBounds();
        // The bounds cover every item, including those past the marker cap, with a padding of 100.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    public void moveToPoint(LatLng point, int distance) {
        if (items == null || items.size() <= 0 || map == null)
            return;

        float zoomLevel = MapUtils.getZoomLevel(distance);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoomLevel));
    }

    private LatLngBounds computeBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (PoiItem item : items)
            builder.include(toLatLng(item.getLatLonPoint()));
        return builder.build();
    }

    private MarkerOptions createMarkerOptions(PoiItem item, int idx) {
        MarkerOptions option = new MarkerOptions();
        LatLng latLng = toLatLng(item.getLatLonPoint());
        BitmapDescriptor descriptor = getIconDescriptor(idx);

        return option.position(latLng)
                .icon(descriptor)
                .title(item.getTitle())
                .snippet(item.getSnippet());
    }

    public BitmapDescriptor getIconDescriptor(int idx) {
        // A per-index icon is used only when icons is non-null and covers idx; for example, idx 3
        // with a 2-entry array falls back to defaultIcon.
        return BitmapDescriptorFactory.fromResource(icons != null && idx < icons.length ? icons[idx] : defaultIcon);
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
