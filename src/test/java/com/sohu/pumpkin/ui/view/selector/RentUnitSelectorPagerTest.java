/*
 * Tests RentUnitSelectorPager with the rent tab strip in a host activity wired the way the rent
 * list wires it. A tab click shows its page. A confirm reaches onParamsChosen, where the host
 * keeps the param in last and its JSON in chosen, and onTitleChanged sets the tab titles. Each
 * test builds a fresh host after TestServer.get() and drives the pages with PanelDriver. It then
 * checks the published fields, the titles and, through the app's own search call, the server's
 * narrowed totals. tearDown restores the location error property and the API base URL, because two
 * tests change them for the whole JVM.
 */
package com.sohu.pumpkin.ui.view.selector;

import static com.sohu.pumpkin.ui.view.selector.PanelDriver.click;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.idle;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.openPage;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.shown;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tabTitle;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tap;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tapLast;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.network.function.ResponseMapper;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.view.widget.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The rent filter strip and panel, hosted as the rent-list screen hosts them: the tabs open the
 * pages, a choice reaches the listener as one RentUnitRequestParam and its titles reach the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class RentUnitSelectorPagerTest {
    /**
     * The default titles, which a reset or a city change must restore.
     */
    private static final List<String> TITLES = Arrays.asList("位置", "租金", "户型", "更多");

    private HostActivity a;

    @Before
    public void setUp() {
        TestServer.get();
        a = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These are JVM-wide system properties, so they are put back here even when a test fails
        // before undoing them itself.
        System.clearProperty("amap.location.errorCode");
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
        // ApiClient is initialized again after the base URL is restored, undoing the cache test's
        // switch to an unreachable port.
        ApiClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void panelOpensOverTheDimOverlayClosesByItAndResets() {
        open(1);
        // Child 0 of the pager is the dim overlay behind the page; child 1 is the ViewPager, whose
        // current item must equal the tab index.
        View overlay = a.pager.getChildAt(0);
        assertTrue(a.pager.isShowing());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0x66000000, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(1, ((ViewPager) a.pager.getChildAt(1)).getCurrentItem());
        assertEquals(1, shown(a.pager, "1500元以下").size());

        // Tapping the overlay hides the panel without a choice, reports page 1 to the hide
        // listener and leaves no tab selected (-1).
        click(overlay);
        assertFalse(a.pager.isShowing());
        assertEquals(View.INVISIBLE, a.pager.getVisibility());
        assertEquals(Collections.singletonList(1), a.hidden);
        assertEquals(-1, a.tabs.getSelectedPosition());

        open(1);
        tap(a.pager, "1500元以下");
        tap(a.pager, "确定");
        assertEquals("1500元以下", tabTitle(a.tabs, 1));
        // After the confirmed price, resetPages must restore every title and publish a param
        // without a price, which last reflects.
        a.pager.resetPages();
        assertEquals(TITLES, titles());
        assertNull(a.last.getPriceInfo());
    }

    @Test
    public void fourPagesFillOneFilterThatNarrowsTheServersAnswer() throws Exception {
        // Here "1" is the city whose districts include 朝阳, and it is the same city that request()
        // adds before searching.
        a.pager.setLocationTitle("1");
        open(0);
        waitShown("朝阳");
        tap(a.pager, "朝阳");
        // The last 不限 belongs to the third column, so the district 朝阳 itself is published rather
        // than one of its circles.
        tapLast(a.pager, "不限");
        open(1);
        tap(a.pager, "2500-3500元");
        tap(a.pager, "确定");
        open(2);
        tap(a.pager, "三居");
        tap(a.pager, "确定");
        open(3);
        tap(a.pager, "南");
        tap(a.pager, "确定");

        // The titles are derived per page: the price range drops its unit, and a single shared
        // room count becomes 合租 plus the count.
        assertEquals(Arrays.asList("朝阳", "2500-3500", "合租三居", "南"), titles());
        assertEquals(4, a.chosen.size());
        // from equals the publishing tab's position plus one, so confirming tabs 0 to 3 in order
        // gives 1 to 4; each param also keeps the earlier choices, so the totals must shrink
        // strictly.
        int[] froms = new int[4];
        int[] totals = new int[4];
        for (int i = 0; i < 4; i++) {
            froms[i] = a.request(i).getFrom();
            totals[i] = search(a.request(i)).getTotal();
        }
        assertTrue(Arrays.equals(new int[]{1, 2, 3, 4}, froms));
        RentUnitRequestParam all = a.request(3);
        assertEquals("101", all.getDistrictId());
        assertEquals(new RangeParam(2500, 3500), all.getPriceInfo());
        assertEquals(Collections.singletonList("THREE_ROOMS"), all.getSharedRooms());
        assertEquals(Collections.singletonList("SOUTH"), all.getDirects());
        // Each page narrows the city's list further: 朝阳, then the price, the rooms, the direction.
        RentUnitRequestParam city = new RentUnitRequestParam();
        // The city alone is the baseline and must exceed the total for 朝阳 alone.
        city.setCityId("1");
        assertTrue(Arrays.toString(totals), search(city).getTotal() > totals[0]);
        assertTrue(Arrays.toString(totals), totals[0] > totals[1] && totals[1] > totals[2] && totals[2] > totals[3]
                && totals[3] > 0);
        // With the district in the filter, every returned unit lies in 朝阳.
        for (RentUnit unit : search(all).getRents()) {
            assertEquals("朝阳", unit.getDistrictName());
        }
    }

    @Test
    public void cityResetsTheFiltersAndLoadsItsDistrictsAndLinesThenFromTheCache() throws Exception {
        open(1);
        tap(a.pager, "1500元以下");
        tap(a.pager, "确定");
        // Changing the city drops the confirmed price: the titles return to their defaults and the
        // published param carries no price.
        a.pager.setLocationTitle("2");
        assertEquals(TITLES, titles());
        assertNull(a.last.getPriceInfo());

        open(0);
        waitShown("浦东");
        // Each text must appear exactly once, showing that the new city's districts replaced the
        // old ones instead of being added to them.
        for (String text : new String[]{"区域", "地铁", "附近", "不限", "徐汇", "静安"}) {
            assertEquals(text, 1, shown(a.pager, text).size());
        }
        assertTrue(shown(a.pager, "朝阳").isEmpty());
        tap(a.pager, "地铁");
        assertEquals(1, shown(a.pager, "2号线").size());
        assertEquals(1, shown(a.pager, "9号线").size());

        // Another screen in the same city shows them with no server to ask.
        ServerSocket socket = new ServerSocket(0);
        System.setProperty(TestServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        socket.close();
        ApiClient.init(RuntimeEnvironment.getApplication());
        // The new host can show 浦东 only if the districts come from the cache filled above.
        a = Robolectric.buildActivity(HostActivity.class).setup().get();
        a.pager.setLocationTitle("2");
        open(0);
        assertEquals(1, shown(a.pager, "浦东").size());
    }

    @Test
    public void locationPicksACircleALineAStationOrNothing() throws Exception {
        a.pager.setLocationTitle("1");
        open(0);
        waitShown("朝阳");
        tap(a.pager, "朝阳");
        // Picking a circle publishes at once and closes the panel; the circle id replaces the
        // district, so districtId is null.
        tap(a.pager, "望京");
        assertFalse(a.pager.isShowing());
        assertEquals("10101", a.last.getCircleId());
        assertNull(a.last.getDistrictId());
        assertEquals(1, a.last.getFrom());
        assertEquals("望京", tabTitle(a.tabs, 0));

        open(0);
        // Reopening the page marks the confirmed circle.
        assertTrue(shown(a.pager, "望京").get(0).isSelected());
        tap(a.pager, "地铁");
        tap(a.pager, "13号线");
        // A line with the station column's 不限 publishes the line id and clears the circle.
        tapLast(a.pager, "不限");
        assertEquals("1013", a.last.getSubwayId());
        assertNull(a.last.getCircleId());
        assertEquals("13号线", tabTitle(a.tabs, 0));

        open(0);
        // The subway column is still shown from the last pick, so the station is tapped directly;
        // its id replaces the line id.
        tap(a.pager, "五道口");
        assertEquals("101301", a.last.getStationId());
        assertNull(a.last.getSubwayId());
        assertEquals("五道口", tabTitle(a.tabs, 0));
        for (RentUnit unit : search(a.request(2)).getRents()) {
            assertEquals("五道口", unit.getSubwayStation());
        }
        // The test data has exactly two units at 五道口.
        assertEquals(2, search(a.request(2)).getTotal());

        open(0);
        // The first 不限 in layout order is the leftmost column's, and it clears the whole location:
        // no id and the default title.
        tap(a.pager, "不限");
        assertNull(a.last.getStationId());
        assertEquals("位置", tabTitle(a.tabs, 0));
        assertEquals(4, a.chosen.size());
    }

    @Test
    public void nearbyTakesARadiusAroundTheUsersPlace() throws Exception {
        // The nearby choice needs the location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        a.pager.setLocationTitle("1");
        open(0);
        waitShown("附近");
        tap(a.pager, "附近");

        // A failed fix tells the user and filters nothing.
        System.setProperty("amap.location.errorCode", "4");
        tap(a.pager, "2km");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("定位失败", toast.getText().toString());
        assertTrue(a.chosen.isEmpty());

        System.clearProperty("amap.location.errorCode");
        open(0);
        // Once the property is cleared, the same pick publishes a 2 km radius around the fixed
        // coordinates.
        tap(a.pager, "2km");
        NearByInfo near = a.last.getNearByInfo();
        assertEquals(2, near.getDistance());
        assertEquals(39.983424, near.getLat(), 1e-9);
        assertEquals(116.307479, near.getLon(), 1e-9);
        assertEquals("2km", tabTitle(a.tabs, 0));
        RentList found = search(a.request(0));
        assertTrue(found.getTotal() > 0);
        // Every unit within that radius lies in 海淀.
        for (RentUnit unit : found.getRents()) {
            assertEquals("海淀", unit.getDistrictName());
        }
    }

    @Test
    public void rentComesFromTheBarOrAPresetAndResetsToAny() {
        open(1);
        RangeSeekBar bar = find(openPage(a.pager), RangeSeekBar.class);
        // A tap a quarter of the way along the track moves the low thumb; the value snaps to a
        // positive multiple of 500 and is labelled with 不限 as the ceiling.
        touch(bar, bar.getWidth() / 4f);
        int floor = Math.round(bar.getCurrentRange()[0]);
        assertTrue(String.valueOf(floor), floor > 0 && floor % 500 == 0);
        assertEquals(1, shown(a.pager, floor + "-不限").size());
        tap(a.pager, "确定");
        // Only a floor is set, so the ceiling is null and the title reads floor plus 元以上, for
        // example 1500元以上 for a floor of 1500.
        assertEquals(new RangeParam(floor, null), a.last.getPriceInfo());
        assertEquals(2, a.last.getFrom());
        assertEquals(floor + "元以上", tabTitle(a.tabs, 1));

        open(1);
        // Reopening keeps the confirmed range on the bar.
        assertEquals(1, shown(a.pager, floor + "-不限").size());
        tap(a.pager, "1500元以下");
        // A preset moves the bar to its range, labelled 0-1500.
        assertEquals(1, shown(a.pager, "0-1500").size());
        tap(a.pager, "确定");
        assertEquals(new RangeParam(0, 1500), a.last.getPriceInfo());
        assertEquals("1500元以下", tabTitle(a.tabs, 1));

        open(1);
        tap(a.pager, "重置");
        // Reset returns the bar to its full range, and confirming that publishes no price at all.
        assertEquals(1, shown(a.pager, "0-不限").size());
        tap(a.pager, "确定");
        assertNull(a.last.getPriceInfo());
        assertEquals("租金", tabTitle(a.tabs, 1));
    }

    @Test
    public void houseTypesKeepAnyApartFromTheRoomCounts() {
        open(2);
        // Within the first column, 不限 and a room count exclude each other: checking one unchecks
        // the other.
        tap(a.pager, "不限");
        tap(a.pager, "两居");
        assertFalse(checked("不限", 0));
        assertTrue(checked("两居", 0));
        tap(a.pager, "不限");
        assertTrue(checked("不限", 0));
        assertFalse(checked("两居", 0));
        tap(a.pager, "一居");
        tap(a.pager, "确定");
        // Choices in two columns fill two lists and give the title 多选, while a single choice gives
        // a prefixed title such as 整租三居+.
        assertEquals(Collections.singletonList("UNLIMITED"), a.last.getSharedRooms());
        assertEquals(Collections.singletonList("ONE_ROOM"), a.last.getWholeRooms());
        assertEquals(3, a.last.getFrom());
        assertEquals("多选", tabTitle(a.tabs, 2));

        open(2);
        tap(a.pager, "重置");
        tap(a.pager, "三居+");
        tap(a.pager, "确定");
        assertTrue(a.last.getSharedRooms().isEmpty());
        assertEquals(Collections.singletonList("THREE_ROOMS_PLUS"), a.last.getWholeRooms());
        assertEquals("整租三居+", tabTitle(a.tabs, 2));
    }

    @Test
    public void moreTakesDirectionTagAreaAndFloor() throws Exception {
        open(3);
        // One option from each group of the more page, each of which lands in its own list.
        for (String text : new String[]{"南", "有电梯", "20-40㎡", "6-11层"}) {
            tap(a.pager, text);
        }
        tap(a.pager, "确定");
        assertEquals(Collections.singletonList("SOUTH"), a.last.getDirects());
        assertEquals(Collections.singletonList("ELEVATOR"), a.last.getTags());
        assertEquals(Collections.singletonList(new RangeParam(20, 40)), a.last.getAreaInfo());
        assertEquals(Collections.singletonList(new RangeParam(6, 11)), a.last.getFloorInfo());
        assertEquals(4, a.last.getFrom());
        assertEquals("多选", tabTitle(a.tabs, 3));
        RentList found = search(a.request(0));
        // The four filters together match a single unit, bj19.
        assertEquals(1, found.getTotal());
        assertEquals("bj19", found.getRents().get(0).getRentUnitId());

        open(3);
        tap(a.pager, "重置");
        tap(a.pager, "东西");
        tap(a.pager, "确定");
        // Reset clears the tag, so only the new direction is published and that single choice
        // becomes the title.
        assertEquals(Collections.singletonList("WESTEAST"), a.last.getDirects());
        assertTrue(a.last.getTags().isEmpty());
        assertEquals("东西", tabTitle(a.tabs, 3));
    }

    @Test
    public void aGivenFilterComesBackOnEveryPageWithoutBeingPublished() throws Exception {
        a.pager.setLocationTitle("1");
        RentUnitRequestParam given = new RentUnitRequestParam();
        given.setCircleId("10101");
        given.setPriceInfo(new RangeParam(null, 1500));
        given.setWholeRooms(Collections.singletonList("ONE_ROOM"));
        given.setDirects(Collections.singletonList("SOUTH"));
        // Restores the pages and titles from a param without publishing it, so chosen stays empty.
        a.pager.setSelectedState(given);
        // The circle's title needs the districts, which load from the server, hence the wait.
        waitFor(() -> "望京".equals(tabTitle(a.tabs, 0)));
        assertEquals(Arrays.asList("望京", "1500元以下", "整租一居", "南"), titles());
        assertTrue(a.chosen.isEmpty());

        open(0);
        // Both the district and its circle are marked on the location page.
        assertTrue(shown(a.pager, "朝阳").get(0).isSelected());
        assertTrue(shown(a.pager, "望京").get(0).isSelected());
        open(1);
        assertEquals(1, shown(a.pager, "0-1500").size());
        open(3);
        assertTrue(checked("南", 0));
        // Confirming one page publishes the whole given filter, not just that page's part.
        tap(a.pager, "确定");
        assertEquals("10101", a.last.getCircleId());
        assertEquals(new RangeParam(null, 1500), a.last.getPriceInfo());
        assertEquals(Collections.singletonList("ONE_ROOM"), a.last.getWholeRooms());
        assertEquals(Collections.singletonList("SOUTH"), a.last.getDirects());
    }

    /**
     * An open panel is hidden first, so each call starts from a closed panel before the tab is
     * clicked.
     */
    private void open(int tab) {
        if (a.pager.isShowing()) {
            a.pager.hidePanel();
        }
        a.tabs.getChildAt(tab).performClick();
        idle();
    }

    private void waitShown(final String text) throws Exception {
        waitFor(() -> !shown(a.pager, text).isEmpty());
    }

    /**
     * The Checkable is the label's parent; nth counts matches in layout order, left column first.
     */
    private boolean checked(String tag, int nth) {
        return ((Checkable) shown(a.pager, tag).get(nth).getParent()).isChecked();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.tabs.getChildCount(); i++) {
            titles.add(tabTitle(a.tabs, i));
        }
        return titles;
    }

    /** A tap on the bar's track at x. */
    private static void touch(View bar, float x) {
        // A DOWN and an UP at the same point make a tap; the 50 ms gap exists only in the event
        // times.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Depth-first search for the first view of the type, returning null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app's own search call, as the rent list makes it. */
    static RentList search(RentUnitRequestParam param) {
        // Runs on an io thread and blocks for the mapped result.
        return ApiClient.create(PumpkinApi.class).searchRentUnits(param).map(new ResponseMapper<RentList>())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Hosts the strip and the panel and wires them as the rent-list screen does. */
    public static class HostActivity extends BaseActivity {
        SelectorTab tabs;
        RentUnitSelectorPager pager;
        /**
         * The most recently published param, exactly as the listener received it.
         */
        RentUnitRequestParam last;
        final List<String> chosen = new ArrayList<>();
        /**
         * Page positions reported by the hide listener, in order.
         */
        final List<Integer> hidden = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            tabs = new SelectorTab(this, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.titles, "@array/selector_rent_titles").build());
            root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(44)));
            pager = new RentUnitSelectorPager(this);
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);

            // Starts hidden, so only a tab click shows a page.
            pager.hidePanel();
            pager.setOnChosenListener(new RentUnitSelectorPager.SelectorChosenListener() {
                @Override
                public void onParamsChosen(RentUnitRequestParam param) {
                    pager.hidePanel();
                    tabs.clearSelection();
                    last = param;
                    chosen.add(new Gson().toJson(param));
                }

                @Override
                public void onTitleChanged(int tabPosition, String title) {
                    tabs.setTabText(tabPosition, title);
                }
            });
            pager.setOnHideListener(pos -> {
                hidden.add(pos);
                tabs.clearSelection();
            });
            tabs.setListener((tab, pos, selected) -> {
                if (selected) {
                    pager.showPage(pos);
                } else {
                    pager.hidePanel();
                }
            });
        }

        /** The i-th published filter as the list sends it, with the city. */
        RentUnitRequestParam request(int i) {
            RentUnitRequestParam param = new Gson().fromJson(chosen.get(i), RentUnitRequestParam.class);
            // The published param has no city, so the id the list adds is set here; every search
            // in these tests uses city 1.
            param.setCityId("1");
            return param;
        }
    }
}
