/*
 * Exercises NeighborActivity under Robolectric as RentUnitActivity starts it: the flat's place and
 * address as extras, plus an optional POI type ordinal. open() builds the screen and idles the
 * main looper, so camera moves, markers and searches have already run. The map is then read
 * through AMap. Markers are told apart by their icon's drawable resource (markersWithIcon) or by
 * carrying a PoiItem (poiMarkers). Location permission is granted before each test; toasts, popups
 * and started intents come from Robolectric shadows, and map apps are added through the shadow
 * package manager.
 */
package com.sohu.pumpkin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.sohu.pumpkin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The neighbourhood map, opened as the detail screen opens it. The user's device stands in
 * Zhongguancun (stubs/resources/amap-location.properties), the flat near Haidian Huangzhuang.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighborActivityTest {

    /**
     * The flat's place, passed in every open call except the one far from any station; metres
     * measures from it.
     */
    private static final double FLAT_LAT = 39.979;
    private static final double FLAT_LON = 116.32;
    /**
     * Sent as the geo-info extra and expected, URL-encoded, in both navigation links.
     */
    private static final String ADDRESS = "海淀区中关村大街";
    /**
     * Compared with the user's marker to within 1e-9 degrees.
     */
    private static final LatLng USER = new LatLng(39.983424, 116.307479);

    /**
     * Set in setUp; open, install and the shadow checks read it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before every test, so only the test that denies it sees the screen without a
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void mapCentresOnTheFlatWithItsMarker() throws Exception {
        NeighborActivity activity = open(FLAT_LAT, FLAT_LON, null);
        AMap map = mapOf(activity);

        assertEquals(FLAT_LAT, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(FLAT_LON, map.getCameraPosition().target.longitude, 1e-9);
        // With no type chosen, the camera centres on the flat at zoom 16; choosing a type later
        // zooms out.
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        // Exactly one marker uses the house icon, and it sits on the flat.
        assertEquals(1, markersWithIcon(map, R.drawable.poi_marker_house_position).size());
        assertEquals(FLAT_LAT, markersWithIcon(map, R.drawable.poi_marker_house_position).get(0).getPosition().latitude, 1e-9);
        // without a POI type nothing is searched
        assertTrue(poiMarkers(map).isEmpty());
    }

    @Test
    public void userPlaceIsMarkedOnlyWithTheLocationPermission() throws Exception {
        List<Marker> me = markersWithIcon(mapOf(open(FLAT_LAT, FLAT_LON, null)), R.drawable.location_marker);
        assertEquals(1, me.size());
        assertEquals(USER.latitude, me.get(0).getPosition().latitude, 1e-9);
        assertEquals(USER.longitude, me.get(0).getPosition().longitude, 1e-9);

        // The denial only affects screens opened afterwards, which is why a second screen is
        // built.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(markersWithIcon(mapOf(open(FLAT_LAT, FLAT_LON, null)), R.drawable.location_marker).isEmpty());
        // The denied case also raises a toast asking for the permission.
        assertEquals("需要定位权限", latestToast());
    }

    @Test
    public void typeListShowsFourTypesWithThePreselectedOne() {
        // 2 = gym, the ordinal the detail screen puts
        RecyclerView list = open(FLAT_LAT, FLAT_LON, 2).findViewById(R.id.rv_selectors);
        // All four types are bound as rows, in the order of the icons below.
        assertEquals(4, list.getChildCount());
        int[] icons = {R.drawable.poi_type_metro_stat_orange, R.drawable.poi_type_bus_stop_orange,
                R.drawable.poi_type_gymnasium_white, R.drawable.poi_type_leisure_orange};
        for (int i = 0; i < 4; i++) {
            ViewGroup container = list.getChildAt(i).findViewById(R.id.container);
            ImageView icon = (ImageView) container.getChildAt(0);
            TextView content = (TextView) container.getChildAt(1);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Only the preselected row gets the selected background, the white icon and a visible
            // label. The other rows show orange icons, the unselected background and no label.
            assertEquals(i == 2 ? R.drawable.bg_poi_type_selected : R.drawable.bg_poi_type_unselected,
                    shadowOf(container.getBackground()).getCreatedFromResId());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, content.getVisibility());
        }
        // The label of row 2 is the text shown for the gym type.
        assertEquals("附近运动", ((TextView) ((ViewGroup) list.getChildAt(2).findViewById(R.id.container)).getChildAt(1)).getText().toString());
    }

    @Test
    public void choosingATypeDrawsItsNearestPoisAroundTheFlat() throws Exception {
        NeighborActivity activity = open(FLAT_LAT, FLAT_LON, null);
        AMap map = mapOf(activity);
        RecyclerView list = activity.findViewById(R.id.rv_selectors);

        list.getChildAt(0).performClick(); // metro, within 3000 m
        // Idled so the search result is drawn before the markers are read.
        ShadowLooper.idleMainLooper();
        List<Marker> metro = poiMarkers(map);
        // Nine stations are found within the metro radius, each drawn with the metro marker icon.
        assertEquals(9, metro.size());
        assertEquals(metro.size(), markersWithIcon(map, R.drawable.poi_marker_metro_stat).size());
        // Markers must come in increasing distance from the flat, none beyond 3000 m. last starts
        // at 0, so the first marker only needs a non-negative distance.
        double last = 0;
        for (Marker marker : metro) {
            assertTrue(marker.getTitle().endsWith("(地铁站)"));
            double distance = metres(marker.getPosition());
            assertTrue(distance >= last && distance <= 3000);
            last = distance;
        }
        // After a metro search the camera stays on the flat and zooms out to 14, and the house and
        // user markers remain.
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        assertEquals(FLAT_LAT, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(1, markersWithIcon(map, R.drawable.poi_marker_house_position).size());
        assertEquals(1, markersWithIcon(map, R.drawable.location_marker).size());

        list.getChildAt(1).performClick(); // bus, within 2000 m: the metro markers go
        ShadowLooper.idleMainLooper();
        List<Marker> bus = poiMarkers(map);
        // Eight bus stops replace the metro markers, and the smaller radius gives zoom 15.
        assertEquals(8, bus.size());
        assertEquals(bus.size(), markersWithIcon(map, R.drawable.poi_marker_bus_stop).size());
        assertTrue(markersWithIcon(map, R.drawable.poi_marker_metro_stat).isEmpty());
        assertEquals(1, markersWithIcon(map, R.drawable.location_marker).size());
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void noPoiAroundTheFlatShowsAToast() throws Exception {
        // a flat in Shanghai, metro preselected: no station in the file lies within 3000 m
        AMap map = mapOf(open(31.0, 121.0, 0));
        // The toast comes from the preselected type's search during open, without any tap.
        assertEquals("附近没有找到相关地点", latestToast());
        assertTrue(poiMarkers(map).isEmpty());
    }

    @Test
    public void navigateOpensTheWebLinkWithoutAMapApp() {
        NeighborActivity activity = open(FLAT_LAT, FLAT_LON, null);
        // No map app is installed in this test, so the tap goes straight to the web link.
        clickNavigate(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The web link lists longitude before latitude, each with six decimals (116.32 becomes
        // 116.320000), then the encoded address.
        assertEquals("http://uri.amap.com/navigation?to=116.320000,39.979000," + Uri.encode(ADDRESS), intent.getDataString());
        // No chooser popup appears when no map app is installed.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void navigateOffersTheInstalledMapApps() {
        // Both packages are installed before the screen opens, so the screen finds them when
        // navigation is tapped.
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        NeighborActivity activity = open(FLAT_LAT, FLAT_LON, null);
        clickNavigate(activity);
        ShadowLooper.idleMainLooper();

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        RecyclerView maps = popup.getContentView().findViewById(R.id.rv_maps);
        // Both installed apps are offered, in an order that differs from the install order, and
        // nothing starts until one is chosen.
        assertEquals(2, maps.getChildCount());
        assertEquals("百度地图", ((TextView) maps.getChildAt(0)).getText().toString());
        assertEquals("高德地图", ((TextView) maps.getChildAt(1)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 1 starts a route intent bound to its app's package. Its coordinates keep their short
        // form, 39.979 rather than 39.979000.
        maps.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        assertEquals("amapuri://route/plan/?did=BGVIS2&dlat=39.979&dlon=116.32&dname=" + Uri.encode(ADDRESS) + "&dev=0&t=0",
                intent.getDataString());
    }

    /**
     * Starts the screen with RentUnitActivity's extras: the flat's place and address, and the POI
     * type's ordinal when a type was tapped.
     */
    private NeighborActivity open(double lat, double lon, Integer poiType) {
        // The extra keys are written out as strings and must match the keys RentUnitActivity
        // writes; RentUnitActivityTest reads the same names.
        Intent intent = new Intent(app, NeighborActivity.class)
                .putExtra("EXTRA_HOUSE_LAT", lat)
                .putExtra("EXTRA_HOUSE_LON", lon)
                .putExtra("EXTRA_HOUSE_GEO_INFO", ADDRESS);
        // Without a type, the extra is left out altogether rather than set to a default.
        if (poiType != null) {
            intent.putExtra("EXTRA_SELECTED_POI_TYPE_ID", poiType);
        }
        NeighborActivity activity = Robolectric.buildActivity(NeighborActivity.class, intent).setup().get();
        // Runs the work the screen posted during setup, such as the camera move and a preselected
        // search.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String latestToast() {
        // Reads the message text of the latest toast; throws NullPointerException if no toast has
        // been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static AMap mapOf(NeighborActivity activity) {
        // The map is taken from the MapView in the layout.
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private static void clickNavigate(NeighborActivity activity) {
        // Finds the toolbar text equal to the navigate label and clicks its parent rather than the
        // text. Throws NullPointerException if the label is not found.
        View item = findText(activity.getToolbar(), activity.getString(R.string.action_navigate));
        ((View) item.getParent()).performClick();
    }

    /**
     * Depth-first search in child order that returns the first text view whose text equals the
     * given one, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Registers the package with the shadow package manager, with an application info carrying the
     * same package name, so the screen sees it as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The markers that carry a place found by the POI search, in the order they were drawn.
     */
    private static List<Marker> poiMarkers(AMap map) {
        // The house and user markers carry no PoiItem, so they are left out.
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() instanceof PoiItem) found.add(marker);
        }
        return found;
    }

    /**
     * The markers drawn with the given drawable; the map stand-in keeps it inside the marker's icon.
     */
    private static List<Marker> markersWithIcon(AMap map, int drawable) throws Exception {
        // Reads the private icon field of each marker and the private resourceId of its descriptor
        // by reflection. A missing field throws NoSuchFieldException, and a marker without an icon
        // makes getInt throw NullPointerException.
        Field icon = Marker.class.getDeclaredField("icon");
        icon.setAccessible(true);
        Field resource = BitmapDescriptor.class.getDeclaredField("resourceId");
        resource.setAccessible(true);
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (resource.getInt(icon.get(marker)) == drawable) found.add(marker);
        }
        return found;
    }

    /**
     * Great-circle distance from the flat.
     */
    private static double metres(LatLng point) {
        // Haversine formula on a sphere of radius 6371000 m; for example, a point 0.01 degrees
        // north of the flat comes out at about 1112 m.
        double dLat = Math.toRadians(point.latitude - FLAT_LAT);
        double dLon = Math.toRadians(point.longitude - FLAT_LON);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(FLAT_LAT))
                * Math.cos(Math.toRadians(point.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
