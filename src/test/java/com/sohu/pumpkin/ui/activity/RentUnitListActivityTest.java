/*
 * Robolectric tests open RentUnitListActivity, either through the nangua link or with a JSON
 * filter extra, and check what it lists. Each test fetches the expected page straight from the API
 * with search(), using the same RentUnitRequestParam. It then polls with waitFor until the
 * adapter's rows match those unit ids in the same order. Because search() writes the city into the
 * filter it is given, one filter object can be narrowed step by step and reused for every
 * expectation in a test.
 */
package com.sohu.pumpkin.ui.activity;

import static com.sohu.pumpkin.ui.activity.ShopTesting.click;
import static com.sohu.pumpkin.ui.activity.ShopTesting.clickText;
import static com.sohu.pumpkin.ui.activity.ShopTesting.findText;
import static com.sohu.pumpkin.ui.activity.ShopTesting.findTexts;
import static com.sohu.pumpkin.ui.activity.ShopTesting.laidOut;
import static com.sohu.pumpkin.ui.activity.ShopTesting.startedActivity;
import static com.sohu.pumpkin.ui.activity.ShopTesting.textShown;
import static com.sohu.pumpkin.ui.activity.ShopTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The filtered rent list, opened by the nangua /rentUnits link, against the local server (more
 * than 20 units in Beijing, the default city; the lists come in pages of 20).
 */
@RunWith(RobolectricTestRunner.class)
public class RentUnitListActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Puts back the server setting after withoutTheNetworkTheNoNetworkHeaderShows calls
     * useNoServer, so that test cannot affect tests that run after it.
     */
    @After
    public void tearDown() {
        ShopTesting.useTheServer();
    }

    @Test
    public void theLinkListsEveryUnitOfTheCityPageByPageAndARowOpensTheUnit() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nangua://app/rentUnits"));
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RentUnitListActivity.class.getName(), found.activityInfo.name);
        // The link is made explicit with the resolved class, so the activity is built from the
        // same intent the link would deliver.
        link.setClassName(RuntimeEnvironment.getApplication(), found.activityInfo.name);

        final RentUnitListActivity list = Robolectric.buildActivity(RentUnitListActivity.class, link).setup().get();
        // An empty filter becomes the city-only search once search() sets cityId to "1". Its total
        // tells the test how many rows paging must reach in the end.
        final RentList all = search(new RentUnitRequestParam());
        assertTrue(all.getTotal() > 20);
        // Only the first page of 20 is expected before any scrolling happens.
        waitFor(shown(list, 20));

        // The last row in sight asks for the next page.
        laidOut(recycler(list));
        // Laying the list out brings its last row into view, which requests further pages. With 27
        // units, for example, the rows grow from 20 to 27 before this wait returns.
        waitFor(shown(list, all.getTotal()));
        assertEquals(all.getRents().get(0).getRentUnitId(), rows(list).get(0).getRentUnitId());

        // Child 0 is the (folded) no-data header.
        laidOut(recycler(list)).getChildAt(1).performClick();
        Intent unit = startedActivity(list, RentUnitActivity.class);
        assertEquals(rows(list).get(0).getRentUnitId(), unit.getStringExtra(RentUnitActivity.EXTRA_RENT_UNIT_ID));
    }

    @Test
    public void theFilterExtraNarrowsTheListAndThePanelAddsToIt() throws Exception {
        final RentUnitRequestParam filter = new RentUnitRequestParam();
        filter.setDistrictId("101");
        final RentUnitListActivity list = open(filter);
        final View tabs = list.findViewById(R.id.tab);
        // search() gives this filter cityId "1", and the price and district changes later in the
        // test are layered onto the same object.
        final List<String> inChaoyang = ids(search(filter).getRents());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ids(rows(list)).equals(inChaoyang) && textShown(tabs, "朝阳");
            }
        });

        // A price chosen in the panel keeps the district the list was opened with.
        clickText(tabs, list.getString(R.string.selector_rental_price));
        // The option's whole panel page is found first, so the later clicks only look for their
        // texts inside that page.
        View prices = pageOf(list, "2500-3500元");
        clickText(prices, "2500-3500元");
        clickText(prices, list.getString(R.string.selector_confirm));
        // The price chosen in the panel is copied into the filter so that search() builds the same
        // query the activity should send.
        filter.setPriceInfo(new RangeParam(2500, 3500));
        final List<String> priced = ids(search(filter).getRents());
        // The result must be non-empty and smaller than the district list; otherwise the wait
        // below could pass without the price having any effect.
        assertTrue(priced.size() > 0 && priced.size() < inChaoyang.size());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ids(rows(list)).equals(priced);
            }
        });

        // 海淀 with no narrower choice (the 不限 of the last column) moves the list there.
        clickText(tabs, "朝阳");
        View places = pageOf(list, "海淀");
        clickText(places, "海淀");
        List<TextView> any = findTexts(places, "不限");
        // Every column on the page may show 不限, so the last match in the list is taken as the last
        // column's choice.
        click(any.get(any.size() - 1), "不限");
        // The price range stays set on the filter, so the expected list is the 海淀 district
        // together with the chosen price.
        filter.setDistrictId("102");
        final List<String> inHaidian = ids(search(filter).getRents());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ids(rows(list)).equals(inHaidian) && textShown(tabs, "海淀");
            }
        });
    }

    @Test
    public void nothingFoundShowsTheNoDataHeaderOverSuggestions() throws Exception {
        RentUnitRequestParam nothing = new RentUnitRequestParam();
        nothing.setKeyword("没有这样的房子");
        final RentUnitListActivity list = open(nothing);
        final RentList expected = search(nothing);
        assertEquals(0, expected.getTotal());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textShown(recycler(list), list.getString(R.string.no_data_hint));
            }
        });
        // With a total of zero, the rows under the header must be exactly the server's suggested
        // units, in the same order.
        assertEquals(ids(expected.getSuggestRentUnits()), ids(rows(list)));
    }

    @Test
    public void withoutTheNetworkTheNoNetworkHeaderShows() throws Exception {
        ShopTesting.useNoServer();
        // A null filter means the intent carries no filter extra at all.
        final RentUnitListActivity list = open(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textShown(recycler(list), list.getString(R.string.no_network));
            }
        });
        assertEquals(0, rows(list).size());
    }

    /** The panel page that shows the text. */
    private static View pageOf(RentUnitListActivity list, String text) {
        // The text must sit inside a page of a ViewPager. The loop climbs up the parents until it
        // reaches the view whose parent is that ViewPager.
        View page = findText(list.findViewById(R.id.selector), text);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        return page;
    }

    private static RentUnitListActivity open(RentUnitRequestParam filter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentUnitListActivity.class);
        if (filter != null) {
            intent.putExtra(RentUnitListActivity.EXTRA_KEY_SELECT_PARAM, new Gson().toJson(filter));
        }
        return Robolectric.buildActivity(RentUnitListActivity.class, intent).setup().get();
    }

    /** The server's first page for the filter in the default city. */
    private static RentList search(RentUnitRequestParam filter) {
        filter.setCityId("1");
        // blockingGet() makes the request synchronously, so the expectation is known before the
        // test starts polling the UI.
        return ApiClient.create(PumpkinApi.class).searchRentUnits(filter).blockingGet().getData();
    }

    private static XRecyclerView recycler(RentUnitListActivity list) {
        return (XRecyclerView) list.findViewById(R.id.recycler);
    }

    @SuppressWarnings("unchecked")
    private static List<RentUnit> rows(RentUnitListActivity list) {
        // The adapter's data is read fresh on every call, so the Callable polls passed to waitFor
        // see rows as pages arrive.
        return ((BaseRecyclerAdapter<RentUnit, ?>) recycler(list).getAdapter()).getData();
    }

    private static Callable<Boolean> shown(final RentUnitListActivity list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).size() == count;
            }
        };
    }

    private static List<String> ids(List<RentUnit> units) {
        // Ids are kept in list order, so the equals checks in the tests also compare the order of
        // the rows.
        List<String> ids = new ArrayList<>();
        for (RentUnit unit : units) {
            ids.add(unit.getRentUnitId());
        }
        return ids;
    }
}
