/*
 * Shows a bottom sheet listing navigation map apps, given as package names, and opens the chosen
 * app with a navigation intent to the stored destination. setLocation stores the destination that
 * each item click reads, and show anchors the sheet at the bottom of the parent view.
 */
package com.sohu.pumpkin.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemMapBinding;
import com.sohu.pumpkin.databinding.PopupMapSelectingBinding;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.util.MapUtils;

import java.util.List;

public class MapSelectPopup extends PopupWindow {

    /**
     * Both stay null until setLocation is called and are passed to MapUtils.buildNavigationIntent
     * as they are.
     */
    private LatLng latLng;
    private String address;
    private Context context;

    /**
     * maps holds package names; the same list backs the adapter and the click handler, so a
     * clicked position maps straight to its package.
     */
    public MapSelectPopup(Context context, final List<String> maps) {
        super(context);
        this.context = context;

        PopupMapSelectingBinding popupView = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_map_selecting, null, false);
        RecyclerView rvMaps = popupView.rvMaps;
        rvMaps.setLayoutManager(new LinearLayoutManager(context));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupWindowAnim);
        setContentView(popupView.getRoot());

        BaseRecyclerAdapter<String, ItemMapBinding> adapter = new BaseRecyclerAdapter<String, ItemMapBinding>(R.layout.item_map) {

            @Override
            protected void onBindItem(ViewHolder<ItemMapBinding> holder, String mapPackage, int position) {
                // 7: binding variable id of the map name
                holder.setVariable(7, MapUtils.MAP_NAMES.get(mapPackage));
            }
        };
        adapter.setData(maps);
        rvMaps.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String mapPackage = maps.get(position);
                navigateTo(mapPackage);
            }
        });

        setBackgroundDrawable(this.context.getResources().getDrawable(R.color.white));
    }

    public void show(View parent) {
        setTouchable(true);
        setOutsideTouchable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Once the window is up, the white background set in the constructor is swapped for an
        // empty BitmapDrawable; the touch settings above are applied before showing.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    private void navigateTo(String mapPackage) {
        Intent intent = MapUtils.buildNavigationIntent(mapPackage, latLng, address);
        // Starts whatever Activity the built intent resolves to, from the popup's context.
        context.startActivity(intent);
    }

    public void setLocation(LatLng latLng, String address) {
        this.latLng = latLng;
        this.address = address;
    }

}
