// Part of the stand-in for AMap's map views (com.amap.api.maps.MapView and TextureMapView, 3D map SDK): what
// both do. The real views render with native code; this one is an empty FrameLayout that holds an AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class BaseMapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.camera";

    private AMap map;

    BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * Puts the camera back where onSaveInstanceState left it.
     */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(camera[0], camera[1])).zoom((float) camera[2]).tilt((float) camera[3]).build()));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = getMap().getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt});
    }

    /**
     * Nothing is drawn, so there is nothing to resume, pause or free.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * A touch that ends on the map is a map click at that point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that ends here, even at the end of a drag, counts as a map click at that
        // point, whereas the real map view pans and zooms with gestures and reports a click only
        // for a tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            getMap().click(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * A click without a touch point is a map click at the centre.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        getMap().click(map.width() / 2f, map.height() / 2f);
        return true;
    }
}
