// Stand-in for AMap's com.amap.api.maps.MapView (3D map SDK): a map view that draws nothing (see BaseMapView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends BaseMapView {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
