// Stand-in for AMap's com.amap.api.maps.TextureMapView (3D map SDK): a map view that draws nothing (see
// BaseMapView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends BaseMapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
