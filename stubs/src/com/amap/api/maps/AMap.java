// Stand-in for AMap's com.amap.api.maps.AMap (3D map SDK), the map that MapView.getMap() hands out. It draws
// nothing: it keeps its markers and its camera (centre, zoom, tilt), turns a tap on its view into a map click,
// and computes camera moves with the Web Mercator projection over its view's size.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * A new map looks at the centre of Beijing.
     */
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(39.90923, 116.397428))
            .zoom(10).build();
    private OnMapClickListener onMapClickListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers on the map, oldest first. The stand-in has no screen to leave, so every marker counts.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Takes every marker off the map.
     */
    public void clear() {
        markers.clear();
    }

    /**
     * The zoom level is kept within 3 to 20.
     */
    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.move.from(camera, this);
        camera = new CameraPosition.Builder().target(to.target)
                .zoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, to.zoom))).tilt(to.tilt).build();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * A tap at (x, y) pixels in the map view: the listener gets the point under it (tilt is ignored).
     */
    void click(float x, float y) {
        if (onMapClickListener == null) return;
        double scale = tileSize() * Math.pow(2, camera.zoom);
        double worldX = worldX(camera.target.longitude) + (x - width() / 2.0) / scale;
        double worldY = worldY(camera.target.latitude) + (y - height() / 2.0) / scale;
        onMapClickListener.onMapClick(new LatLng(latitudeOf(worldY), longitudeOf(worldX)));
    }

    /**
     * The view's size in pixels, or the screen's while the view is not laid out yet.
     */
    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width of the whole world at zoom level 0, in pixels: one 256 dp tile.
     */
    float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    /**
     * Web Mercator: x and y run from 0 to 1 over the world, west to east and north to south.
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
