/*
 * Shows a map centred on a house position passed in the intent and lists point-of-interest
 * categories beside it. It also offers navigation to the house through an installed map app, or a
 * web navigation URL when none is installed. Choosing a category runs onPoiTypeSelected, which
 * picks type codes, a search radius and a camera span, and starts an asynchronous nearby search.
 * onPoiSearched accepts only the response to the latest query, clears the map, restores the house
 * and user markers, and lets a category-specific marker manager draw results and move the camera.
 * The user's position arrives through the LocationHelper callback and is kept so it survives map
 * clears.
 */
package com.sohu.pumpkin.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ActivityNeighborBinding;
import com.sohu.pumpkin.databinding.ItemPoiTypeWithContentBinding;
import com.sohu.pumpkin.model.view.POITypeSelectingItem;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.ToastUtils;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.popup.MapSelectPopup;
import com.sohu.pumpkin.ui.view.poi.BusStopMarkers;
import com.sohu.pumpkin.ui.view.poi.GymnasiumMarkers;
import com.sohu.pumpkin.ui.view.poi.LeisureMarkers;
import com.sohu.pumpkin.ui.view.poi.MetroStationMarkers;
import com.sohu.pumpkin.ui.view.poi.PoiMarkerManager;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.util.LocationHelper;
import com.sohu.pumpkin.util.MapUtils;

import java.util.List;
import java.util.Locale;

/**
 * 周边配套封面
 */
public class NeighborActivity extends ToolbarActivity implements PoiSearch.OnPoiSearchListener,
        LocationHelper.LocationCallback {

    /**
     * Filled with longitude, latitude and the URL-encoded address, in that order, under a fixed
     * locale so the numbers keep a dot as decimal separator.
     */
    private static final String NAVIGATION_URL_FORMAT = "http://uri.amap.com/navigation?to=%f,%f,%s";

    /**
     * Each type searches within its radius and hands its span to the overlay, which moves the
     * camera to the zoom for that span around the house.
     */
    private static final int METRO_SEARCH_RADIUS = 3000;
    private static final int METRO_SEARCH_SPAN = 500;
    private static final int BUS_SEARCH_RADIUS = 2000;
    private static final int BUS_SEARCH_SPAN = 200;
    private static final int GYM_SEARCH_RADIUS = 3000;
    private static final int GYM_SEARCH_SPAN = 500;
    private static final int LEISURE_SEARCH_RADIUS = 2000;
    private static final int LEISURE_SEARCH_SPAN = 200;

    /**
     * Several type codes go into one query string joined by '|'.
     */
    private static final String METRO_TYPE_CODES = "150500|150600"; //地铁
    private static final String BUS_TYPE_CODE = "150700"; //公交
    private static final String GYM_TYPE_CODE = "080100"; //体育馆/体育场
    private static final String LEISURE_TYPE_CODE = "050000"; //普通餐饮


    private MapView mapView = null;
    private AMap map;
    private ActivityNeighborBinding binding;
    private LatLonPoint housePoint;
    private LatLng houseLatLng;
    private String houseGeoInfo;
    /**
     * House marker icon, used by setupMap and again by showPoiResults when it redraws the house
     * after a clear.
     */
    private int markerResId = R.drawable.poi_marker_house_position;
    private MapSelectPopup navigationPopup;
    private View maskView = null;
    /**
     * Kept so the user's marker can be re-added after map.clear(); it stays null until a
     * successful location fix.
     */
    private MarkerOptions locationMarkerOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_neighbor,
                null, false);
        setContentView(binding.getRoot());

        mapView = binding.mapView;
        // MapView must get onCreate with the saved state before setupMap calls getMap; the other
        // lifecycle callbacks are forwarded the same way further down.
        mapView.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        // Order matters: the extras must be read before setupMap places the marker and camera, and
        // the map must exist before setupPoiTypeList, which may start a search and move the
        // camera.
        setupToolbar();
        readIntentExtras();
        setupMap();
        setupPoiTypeList();
    }

    private void setupToolbar() {
        setTitle(R.string.title_neighborhood);
        // Id 1 is the only menu item and is matched in the listener to open navigation.
        getToolbar().addMenuItem(new ToolBar.MenuItem(1, R.string.action_navigate));
        getToolbar().setOnMenuItemClickListener(new ToolBar.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(ToolBar.MenuItemView item) {
                if (item.getMenu().getId() == 1) {
                    openExternalNavigation();
                }
            }
        });
    }

    /**
     * The one selected category; rows compare against it when bound, and clicking it again does
     * nothing.
     */
    private POITypeSelectingItem selectedPoiType;

    private void setupPoiTypeList() {
        final List<POITypeSelectingItem> types = POITypeSelectingItem.initPOITypeList();
        // A non-negative extra is an index into the category list, which is preselected and
        // searched at once; when the extra is absent, -1 leaves nothing selected and starts no
        // search.
        int pos = getIntent().getIntExtra("EXTRA_SELECTED_POI_TYPE_ID", -1);
        if (pos >= 0) {
            selectedPoiType = types.get(pos);
            selectedPoiType.setSelected(true);
            onPoiTypeSelected(selectedPoiType);
        }
        RecyclerView poiTypeList = binding.selectorList;
        poiTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final BaseRecyclerAdapter<POITypeSelectingItem, ItemPoiTypeWithContentBinding> adapter
                = new BaseRecyclerAdapter<POITypeSelectingItem, ItemPoiTypeWithContentBinding>(R.layout.item_poi_type_with_content) {
            @Override
            protected void onBindItem(BaseRecyclerAdapter.ViewHolder<ItemPoiTypeWithContentBinding> holder, POITypeSelectingItem item, int position) {
                // Selection is derived from selectedPoiType on every bind, so notifyDataSetChanged
                // after a click highlights the new row and clears the old one.
                boolean selected = item.equals(selectedPoiType);
                item.setSelected(selected);
                ItemPoiTypeWithContentBinding itemBinding = holder.getBinding();
                itemBinding.container.setBackgroundResource(selected ? R.drawable.bg_poi_type_selected :
                        R.drawable.bg_poi_type_unselected);
                itemBinding.setVisible(selected);
                itemBinding.setItem(item);
            }
        };
        adapter.setData(types);
        poiTypeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                POITypeSelectingItem item = types.get(position);
                // A new category redraws the list, starts its search and recentres on the house
                // while keeping the current zoom.
                if (!item.equals(selectedPoiType)) {
                    selectedPoiType = item;
                    adapter.notifyDataSetChanged();
                    onPoiTypeSelected(selectedPoiType);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(houseLatLng));
                }
            }
        });
    }

    private void readIntentExtras() {
        // These default coordinates apply when the caller passes none.
        double houseLat = getIntent().getDoubleExtra("EXTRA_HOUSE_LAT", 39.983257);
        double houseLon = getIntent().getDoubleExtra("EXTRA_HOUSE_LON", 116.325467);
        // An omitted address names no destination rather than "null".
        String geoInfo = getIntent().getStringExtra("EXTRA_HOUSE_GEO_INFO");
        // The address is never null afterwards, so the URL encoding and the popup always receive a
        // string.
        houseGeoInfo = geoInfo == null ? "" : geoInfo;
        housePoint = new LatLonPoint(houseLat, houseLon);
        houseLatLng = new LatLng(houseLat, houseLon);
    }

    private void setupMap() {
        // map is null only on the first call, so UI settings, the house marker and the location
        // request happen once, while the camera move below runs on every call.
        if (map == null) {
            map = mapView.getMap();
            UiSettings settings = map.getUiSettings();
            settings.setRotateGesturesEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setScaleControlsEnabled(true);

            // Add house marker
            map.addMarker(
                    new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(markerResId))
                            .position(houseLatLng)
            ).showInfoWindow();
            LocationHelper.init(context);
            // The fix, or its error, comes back through onLocationReceived.
            LocationHelper.requestLocation(this, this);
        }
        // Starts at the zoom level MapUtils gives for a span of 100.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(houseLatLng, MapUtils.getZoomLevel(100)));
    }

    @SuppressLint("DefaultLocale")
    private void openExternalNavigation() {
        // The labelled loop runs at most once: with map apps installed it shows the chooser and
        // returns, and with none it breaks out to open the web navigation URL.
        chooseMapApp:
        for (; ; ) {
            List<String> mapPackageNames = MapUtils.getInstalledMapPackages(this);
            boolean noNavigationApp = mapPackageNames.size() <= 0;
            if (noNavigationApp) {
                break chooseMapApp;
            }

            showNavigationPopup(mapPackageNames);
            return;
        }

        // Each %f prints six decimals, e.g. a longitude of 120.5 becomes 120.500000.
        String url = String.format(Locale.CHINA, NAVIGATION_URL_FORMAT,
                housePoint.getLongitude(), housePoint.getLatitude(), Uri.encode(houseGeoInfo));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    private void showNavigationPopup(List<String> mapPackageNames) {
        // Built once, with the first package list and the house location; later calls reuse it.
        if (navigationPopup == null) {
            navigationPopup = new MapSelectPopup(context, mapPackageNames);
            navigationPopup.setLocation(houseLatLng, houseGeoInfo);
        }
        navigationPopup.show(binding.rootLayout);
        setMaskAlpha(0.5f);
        // The mask shows together with the popup and hides on dismiss; the listener is set again
        // on every show.
        navigationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setMaskAlpha(1f);
            }
        });
    }

    /**
     * Adds a full-screen mask view to the decor view the first time, and afterwards only toggles
     * it. The argument acts only as a switch: exactly 1 hides the mask, any other value shows it,
     * and the view's own alpha is never set.
     */
    private void setMaskAlpha(float alpha) {
        if (maskView == null) {
            FrameLayout decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            maskView = new View(context);
            maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            maskView.setBackgroundResource(R.color.mask_bg_color);
            decorView.addView(maskView);
        }

        maskView.setVisibility(alpha == 1f ? View.GONE : View.VISIBLE);
    }

    private PoiSearch.Query query;
    private int searchRadius;
    private PoiMarkerManager poiOverlay;

    /**
     * 开始进行poi搜索
     */
    protected void searchPois(String typeCodes, int radius, int searchCircleRadius) {
        // Kept for showPoiResults, which passes it to the marker manager for the camera span;
        // radius only bounds the search.
        searchRadius = searchCircleRadius;

        // Stored in the field so onPoiSearched can drop responses to earlier queries; the request
        // asks for the first page of up to 20, sorted by distance.
        query = new PoiSearch.Query("", typeCodes);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setDistanceSort(true);

        if (housePoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits the search to a circle of the given radius around the house.
            poiSearch.setBound(new PoiSearch.SearchBound(housePoint, radius, true));

            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Responses with any other code are ignored without feedback.
        if (rCode == 1000) {
            if (result == null || result.getQuery() == null) {
                return;
            }

            // Responses for a superseded query are dropped, so a slow earlier search can't replace
            // the markers of the newer category.
            if (result.getQuery().equals(query)) { //是否是同一条
                List<PoiItem> poiItems = result.getPois();

                // An empty result leaves the current markers in place and only shows a toast.
                if (poiItems != null && poiItems.size() > 0) {
                    //search successfully
                    clearPoiOverlay();
                    showPoiResults(poiItems);
                } else {
                    ToastUtils.showShort(R.string.toast_no_searching_result);
                }
            }
        }
    }

    private void clearPoiOverlay() {
        if (poiOverlay != null) { //before clear map, clear the markers added on it
            // The overlay's markers are removed through its manager before the map is cleared.
            poiOverlay.removeMarkers();
        }
        // clear() removes every marker, including the house and user markers, which showPoiResults
        // adds back.
        map.clear();
    }

    /**
     * Runs right after map.clear(). It restores the house marker (without the info window setupMap
     * opened), and the user marker once a fix has arrived, before the category's markers are
     * drawn.
     */
    private void showPoiResults(List<PoiItem> poiItems) {
        map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(markerResId))
                .position(houseLatLng));
        if (locationMarkerOptions != null) {
            map.addMarker(locationMarkerOptions);
        }

        // The manager follows the currently selected category, and any value outside the four
        // returns after the base markers are restored.
        switch (selectedPoiType) {
            case METRO_STAT:
                poiOverlay = new MetroStationMarkers(map, poiItems);
                break;
            case BUS_STOP:
                poiOverlay = new BusStopMarkers(map, poiItems);
                break;
            case GYMNASIUM:
                poiOverlay = new GymnasiumMarkers(map, poiItems);
                break;
            case LEISURE:
                poiOverlay = new LeisureMarkers(map, poiItems);
                break;
            default:
                return;
        }

        poiOverlay.addMarkers();
        // Centres the camera on the house using the span chosen for the category.
        poiOverlay.moveToPoint(houseLatLng, searchRadius);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // On error code 0 the marker is added and its options are kept for later redraws; any
        // other code is only logged.
        if (location.getErrorCode() == 0) {
            map.addMarker(locationMarkerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                    .position(new LatLng(location.getLatitude(), location.getLongitude())));
        } else {
            String errorMsg = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
            LogUtils.error("AmapErr", errorMsg);
        }
    }

    /**
     * Maps each of the four categories to type codes, search radius and camera span, and any other
     * value returns without searching. span starts at 500, but every case that reaches the search
     * overwrites it.
     */
    public void onPoiTypeSelected(POITypeSelectingItem poiType) {
        String typeCodes;
        int radius;
        int span = 500;
        switch (poiType) {
            case METRO_STAT:
                typeCodes = METRO_TYPE_CODES;
                radius = METRO_SEARCH_RADIUS;
                span = METRO_SEARCH_SPAN;
                break;
            case BUS_STOP:
                typeCodes = BUS_TYPE_CODE;
                radius = BUS_SEARCH_RADIUS;
                span = BUS_SEARCH_SPAN;
                break;
            case GYMNASIUM:
                typeCodes = GYM_TYPE_CODE;
                radius = GYM_SEARCH_RADIUS;
                span = GYM_SEARCH_SPAN;
                break;
            case LEISURE:
                typeCodes = LEISURE_TYPE_CODE;
                radius = LEISURE_SEARCH_RADIUS;
                span = LEISURE_SEARCH_SPAN;
                break;
            default:
                return;
        }
        searchPois(typeCodes, radius, span);
    }
}
