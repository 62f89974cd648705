/*
 * Tests the shop filter panel through a host activity that wires a SelectorTab strip to an
 * ApartmentShopSelectorPager. Tab clicks open panel pages, and PanelDriver taps their texts by
 * label. Each confirmed choice reaches onParamChosen, where the host stores it as JSON in chosen
 * and closes the panel. The tests read those params back and send them through the app's shop API
 * to the test server, proving that each choice narrows the result. TestServer.get() runs before
 * the activity is built so that the pages' loads reach it.
 */
package com.sohu.pumpkin.ui.view.selector;

import static com.sohu.pumpkin.ui.view.selector.PanelDriver.click;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.idle;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.shown;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tabTitle;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tap;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tapLast;
import static com.sohu.pumpkin.ui.view.selector.PanelDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.ApartmentShopList;
import com.sohu.pumpkin.model.request.ApartmentShopRequestParam;
import com.sohu.pumpkin.model.selector.ApartmentShopSelectorParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.ApartmentApi;
import com.sohu.pumpkin.network.function.ResponseMapper;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The shop filter: the brands of the city and a location, into one filter for the shop list.
 */
@RunWith(RobolectricTestRunner.class)
public class ApartmentShopSelectorPagerTest {

    @Test
    public void brandAndLocationNarrowTheShopList() throws Exception {
        TestServer.get();
        final HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        a.tabs.getChildAt(1).performClick();
        // The brand page loads from the server, so the test polls until the first brand shows;
        // each other brand must then appear exactly once.
        waitFor(() -> !shown(a.pager, "青禾公寓").isEmpty());
        for (String brand : new String[]{"栖居公寓", "安家优选", "邻里合租"}) {
            assertEquals(1, shown(a.pager, brand).size());
        }
        tap(a.pager, "青禾公寓");
        // Confirming publishes param 0 carrying only that brand's apartment id, and onTextChosen
        // puts the brand name on tab 1.
        tap(a.pager, "确定");
        assertFalse(a.pager.isShowing());
        assertEquals(Collections.singletonList("a1"), a.request(0).getApartmentIds());
        assertEquals("青禾公寓", tabTitle(a.tabs, 1));

        a.tabs.getChildAt(0).performClick();
        // On the location page, 朝阳 followed by the last 不限 (the third column's) publishes the
        // district alone, and the brand confirmed earlier is still carried along.
        waitFor(() -> !shown(a.pager, "朝阳").isEmpty());
        tap(a.pager, "朝阳");
        tapLast(a.pager, "不限");
        assertEquals("101", a.request(1).getDistrictId());
        assertEquals(Collections.singletonList("a1"), a.request(1).getApartmentIds());
        assertEquals("朝阳", tabTitle(a.tabs, 0));

        // Every stored filter is checked against the server: the unfiltered total must exceed the
        // brand total, which must exceed brand plus district, and that last filter leaves only the
        // 青禾公寓 shop.
        int all = shops(new ApartmentShopRequestParam()).getTotal();
        int brand = shops(a.request(0)).getTotal();
        ApartmentShopList both = shops(a.request(1));
        assertTrue(all + " " + brand, all > brand && brand > both.getTotal());
        assertEquals(1, both.getTotal());
        assertEquals("青禾公寓", both.getCentralShops().get(0).getApartmentName());

        // 重置 clears the tags only: the confirmed brand comes back when the page opens again.
        a.tabs.getChildAt(1).performClick();
        // Lets the page lay out first, because shown only collects views that are actually shown.
        idle();
        tap(a.pager, "重置");
        assertFalse(((Checkable) shown(a.pager, "青禾公寓").get(0).getParent()).isChecked());
        // Clicking child 0 closes the panel without confirming, so only the confirmed brand
        // reappears and chosen still holds just the two earlier params.
        click(a.pager.getChildAt(0));
        a.tabs.getChildAt(1).performClick();
        assertTrue(((Checkable) shown(a.pager, "青禾公寓").get(0).getParent()).isChecked());
        assertEquals(Arrays.asList("a1"), a.request(1).getApartmentIds());
        assertEquals(2, a.chosen.size());
    }

    @Test
    public void resetAfterTheBrandsLoadedLeavesNoFilter() throws Exception {
        TestServer.get();
        final HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        a.tabs.getChildAt(1).performClick();
        waitFor(() -> !shown(a.pager, "青禾公寓").isEmpty());
        // Resetting right after the brands arrive must leave an empty H5 filter path, meaning
        // neither brand nor location is implied.
        a.pager.resetPages();
        assertEquals("", a.pager.getH5FilterPath());
    }

    /**
     * Copies a published selector param into a fresh request param and queries the server with it.
     */
    private static ApartmentShopList shops(ApartmentShopSelectorParam chosen) {
        ApartmentShopRequestParam param = new ApartmentShopRequestParam();
        param.set(chosen);
        return shops(param);
    }

    /**
     * Runs the request on the io scheduler and blocks, so the test thread receives the mapped shop
     * list directly.
     */
    private static ApartmentShopList shops(ApartmentShopRequestParam param) {
        return ApiClient.create(ApartmentApi.class).listShops(param).map(new ResponseMapper<ApartmentShopList>())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Hosts the shop strip and panel and wires them as the shop list does. */
    public static class HostActivity extends BaseActivity {
        SelectorTab tabs;
        ApartmentShopSelectorPager pager;
        /**
         * Each param published by onParamChosen, serialized with Gson in publish order; request(i)
         * deserializes one into a fresh object, unaffected by later changes to the pager's state.
         */
        final List<String> chosen = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // The tab titles come from a string-array attribute built in code, since this host has
            // no layout XML.
            tabs = new SelectorTab(this, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.titles, "@array/selector_shop_titles").build());
            root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(44)));
            pager = new ApartmentShopSelectorPager(this);
            // Zero height with weight 1 gives the panel all the space below the 44dp strip.
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);

            // Starts hidden, so a page opens only when a tab is clicked.
            pager.hidePanel();
            pager.setOnChosenListener(new ApartmentShopSelectorPager.OnChosenListener() {
                @Override
                public void onTextChosen(int index, String text) {
                    tabs.setTabText(index, text);
                }

                @Override
                public void onParamChosen(ApartmentShopSelectorParam param) {
                    chosen.add(new Gson().toJson(param));
                    pager.hidePanel();
                    tabs.clearSelection();
                }
            });
            // Any hide, including one without a choice, unselects the tab, so the next click on it
            // selects it and opens the page again.
            pager.setOnHideListener(pos -> tabs.clearSelection());
            // A tab toggles: selecting it shows its page, and unselecting it hides the panel.
            tabs.setListener((tab, pos, selected) -> {
                if (selected) {
                    pager.showPage(pos);
                } else {
                    pager.hidePanel();
                }
            });
        }

        ApartmentShopSelectorParam request(int i) {
            return new Gson().fromJson(chosen.get(i), ApartmentShopSelectorParam.class);
        }
    }
}
