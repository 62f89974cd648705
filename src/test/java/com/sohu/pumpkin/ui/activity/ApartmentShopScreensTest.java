/*
 * Drives the apartment-shop screens under Robolectric against the local server. It covers the deep
 * link through MainActivity to the shop list, that list's brand filter and error view, a shop's
 * page with its carousel and the screens it opens, and the full-screen pictures. Screens are built
 * with Robolectric controllers. Data arrives asynchronously, so each check goes through waitFor
 * with a condition built from the private helpers. List contents are read from the adapter's data,
 * not from row views.
 */
package com.sohu.pumpkin.ui.activity;

import static com.sohu.pumpkin.ui.activity.ShopTesting.clickText;
import static com.sohu.pumpkin.ui.activity.ShopTesting.findByClass;
import static com.sohu.pumpkin.ui.activity.ShopTesting.idle;
import static com.sohu.pumpkin.ui.activity.ShopTesting.laidOut;
import static com.sohu.pumpkin.ui.activity.ShopTesting.startedActivity;
import static com.sohu.pumpkin.ui.activity.ShopTesting.textShown;
import static com.sohu.pumpkin.ui.activity.ShopTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.widget.CarouselViewPager;
import com.sohu.pumpkin.ui.view.widget.SlidingDotView;
import com.sohu.pumpkin.ui.view.widget.ToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The apartment shops: the list that the /main/apartmentShops link opens, a shop's page and its
 * pictures full screen, against the local server (4 shops, 2 of the brand 青禾公寓).
 */
@RunWith(RobolectricTestRunner.class)
public class ApartmentShopScreensTest {

    @Before
    public void setUp() {
        // Called for its effect before each test; the returned server is not kept here.
        TestServer.get();
    }

    @After
    public void tearDown() {
        // Runs after every test, so a test that switched to useNoServer and failed before
        // switching back does not leave that choice to the next test.
        ShopTesting.useTheServer();
    }

    @Test
    public void theLinkOpensTheShopListAndATapOpensTheShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("nangua://app/main/apartmentShops"))).setup().get();
        // The intent that MainActivity started for the shop list is reused to build that screen,
        // so whatever the link put into it reaches the list.
        Intent opened = startedActivity(main, ApartmentShopListActivity.class);

        final ApartmentShopListActivity shops = Robolectric.buildActivity(ApartmentShopListActivity.class, opened).setup().get();
        // Four is the whole server list before any filter. shopsShown compares against the
        // adapter's data, and counts it only while the list view is shown.
        waitFor(shopsShown(shops, 4));
        ApartmentShop first = listed(shops).get(0);
        // Row 0 of the laid-out list is paired with entry 0 of the adapter data, which holds while
        // the list starts at its top.
        View row = laidOut(shopList(shops)).getChildAt(0);
        assertTrue(textShown(row, first.getName()));
        // The price line is the shop's minimum price followed by the per-month suffix, so a
        // minPrice of 2800 reads 2800元/月起.
        assertTrue(textShown(row, first.getMinPrice() + "元/月起"));

        clickText(row, first.getName());
        Intent shop = startedActivity(shops, CentrApmtUnitListActivity.class);
        // The shop page receives the shop's id under EXTRA_SHOP_ID, the key the shop tests below
        // fill by hand.
        assertEquals(first.getId(), shop.getStringExtra(CentrApmtUnitListActivity.EXTRA_SHOP_ID));
    }

    @Test
    public void theBrandFilterNarrowsTheListOrShowsTheEmptyView() throws Exception {
        // Built without an intent, so the list starts unfiltered.
        final ApartmentShopListActivity shops = Robolectric.buildActivity(ApartmentShopListActivity.class).setup().get();
        waitFor(shopsShown(shops, 4));

        chooseBrand(shops, "青禾公寓");
        // Two shops carry that brand; the order asserted next is the order of the adapter's data.
        waitFor(shopsShown(shops, 2));
        assertEquals(Arrays.asList("青禾公寓·望京店", "青禾公寓·陆家嘴店"), shownShopNames(shops));
        assertTrue(textShown(shops.findViewById(R.id.selectorTab), "青禾公寓"));
        // After confirming, the tab shows the chosen brand and the selector panel is hidden.
        assertFalse(shops.findViewById(R.id.selectorPager).isShown());

        // A brand without shops: the list gives way to the empty view.
        chooseBrand(shops, "青禾公寓");
        // The same brand is tapped once more before the other brand is chosen. The test then
        // checks only for the empty view, not for which brands end up selected.
        chooseBrand(shops, "安家优选");
        final String empty = shops.getString(R.string.shop_list_empty);
        // The empty text is searched for anywhere under the content view, because its own view is
        // not fetched by id.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textShown(shops.findViewById(android.R.id.content), empty);
            }
        });
        // With the empty view up, the list view is not shown, so shownShopNames would return an
        // empty list.
        assertFalse(shopList(shops).isShown());
    }

    @Test
    public void withoutTheServerTheErrorViewShowsAndATapLoadsAgain() throws Exception {
        // Switched before the screen is built, so its very first load already fails.
        ShopTesting.useNoServer();
        final ApartmentShopListActivity shops = Robolectric.buildActivity(ApartmentShopListActivity.class).setup().get();
        final View content = shops.findViewById(android.R.id.content);
        final String error = shops.getString(R.string.shop_list_error);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textShown(content, error);
            }
        });

        // The server comes back before the tap on the error text. The tap starts a new load, after
        // which the error text must be gone.
        ShopTesting.useTheServer();
        clickText(content, error);
        waitFor(shopsShown(shops, 4));
        assertFalse(textShown(content, error));
    }

    @Test
    public void theShopShowsItsPicturesAddressAndFlatsAndEachOpensItsScreen() throws Exception {
        // Built directly with shop id s1, under the same extra the shop list fills.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentrApmtUnitListActivity.class);
        intent.putExtra(CentrApmtUnitListActivity.EXTRA_SHOP_ID, "s1");
        final CentrApmtUnitListActivity shop = Robolectric.buildActivity(CentrApmtUnitListActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits on the flat list's adapter count rather than on a view, since that count
                // changes only once the shop's data is bound.
                return shop.binding.recyclerView.getAdapter().getItemCount() == 3;
            }
        });
        ApartmentShop loaded = shop.viewModel.shop.get();
        View content = shop.findViewById(android.R.id.content);
        assertTrue(textShown(shop.binding.toolBar, "青禾公寓·望京店"));
        // The count comes from the loaded shop, so a total on-sale count of 6 must show as 剩余6套可租.
        assertTrue(textShown(content, "剩余" + loaded.getTotalOnsaleCount() + "套可租"));
        // Address and block name are joined with nothing between them.
        assertTrue(textShown(content, loaded.getAddress() + loaded.getBlockName()));
        // The carousel: a dot per picture over the pages.
        assertEquals(3, findByClass(content, SlidingDotView.class).getChildCount());
        // Pages exist only once the pictures are bound.
        assertTrue(shop.binding.viewPager.getChildCount() > 0);

        // A flat shows its price and opens its detail.
        ApartmentShop.CentralHousesBean house = shop.viewModel.houseItems.get(0).house;
        // The first flat in the view model is the one the first row shows; its lowest price is
        // compared as text.
        View flatRow = laidOut(shop.binding.recyclerView).getChildAt(0);
        assertTrue(textShown(flatRow, house.getLowestPrice()));
        flatRow.performClick();
        Intent flat = startedActivity(shop, RentUnitActivity.class);
        assertEquals(house.getId(), flat.getStringExtra(RentUnitActivity.EXTRA_RENT_UNIT_ID));

        // The address opens the neighbourhood map at the shop.
        shop.binding.tvAmptAddress.performClick();
        // The main looper is idled before the started intent is read, so any work the tap posted
        // has run.
        idle();
        Intent map = startedActivity(shop, NeighborActivity.class);
        // The coordinates travel under RentUnitActivity's extra keys. With the 0 default, a
        // missing extra fails unless the shop lies at 0.
        assertEquals(loaded.getLat(), map.getDoubleExtra(RentUnitActivity.EXTRA_HOUSE_LAT, 0), 1e-9);
        assertEquals(loaded.getLon(), map.getDoubleExtra(RentUnitActivity.EXTRA_HOUSE_LON, 0), 1e-9);

        // A picture opens the pictures full screen at that one.
        shop.binding.viewPager.getChildAt(0).performClick();
        Intent pictures = startedActivity(shop, AptmUnitLargeImageActivity.class);
        // The whole picture list is passed, equal element for element to the shop's images.
        assertEquals(loaded.getImages(), pictures.getStringArrayListExtra(AptmUnitLargeImageActivity.EXTRA_IMAGES));

        // The toolbar's share item opens the share sheet.
        findByClass(shop.binding.toolBar, ToolBar.MenuItemView.class).performClick();
        idle();
        // The share sheet is a popup window, so the latest popup the application recorded is
        // checked.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theShopCarouselTurnsAfterACancelledTouchAndStopsWhenOffOrClosed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentrApmtUnitListActivity.class);
        intent.putExtra(CentrApmtUnitListActivity.EXTRA_SHOP_ID, "s1");
        // The controller is kept so the lifecycle can be driven through pause, stop and destroy at
        // the end.
        ActivityController<CentrApmtUnitListActivity> controller = Robolectric.buildActivity(CentrApmtUnitListActivity.class, intent).setup();
        final CarouselViewPager carousel = controller.get().binding.viewPager;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return carousel.getChildCount() > 0;
            }
        });
        // The starting page is recorded so every later check is relative and does not depend on
        // the item the carousel opens on.
        int page = carousel.getCurrentItem();
        // A sideways drag that a scrolling parent takes over ends with a cancel.
        float x = carousel.getWidth() / 2f;
        // x starts mid-width and drops 60 px after each move. The events land at w/2, w/2, w/2-60
        // and w/2-120, then the cancel at w/2-180, all at y 10.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
            x -= action == MotionEvent.ACTION_MOVE ? 60 : 0;
        }
        // 2.1 s of main-looper time after the cancel must turn the carousel exactly one page, so
        // auto-scroll runs again after the cancelled touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(page + 1, carousel.getCurrentItem());

        // With auto-scroll off, 4.1 s, longer than the turn just measured, must leave the page
        // where it was.
        carousel.setAutoScroll(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(page + 1, carousel.getCurrentItem());

        carousel.setAutoScroll(true);
        // Auto-scroll is switched back on first, so only the destroyed lifecycle can account for
        // the page staying put.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(page + 1, carousel.getCurrentItem());
    }

    @Test
    public void thePicturesOpenAtTheTappedOneWithTheirNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AptmUnitLargeImageActivity.class);
        intent.putStringArrayListExtra(AptmUnitLargeImageActivity.EXTRA_IMAGES,
                new ArrayList<>(Arrays.asList("img/a.png", "img/b.png", "img/c.png")));
        // Position 1 is the second of three pictures.
        intent.putExtra(AptmUnitLargeImageActivity.EXTRA_POSITION, 1);
        AptmUnitLargeImageActivity pictures = Robolectric.buildActivity(AptmUnitLargeImageActivity.class, intent).setup().get();
        idle();
        // The counter is 1-based over the picture count: index 1 of 3 reads 2/3.
        assertTrue(textShown(pictures.binding.toolbar, "2/3"));
        // Compared modulo the picture count, so the check also holds when the pager's item number
        // is offset by whole rounds of pictures.
        assertEquals(1, pictures.binding.viewPager.getCurrentItem() % 3);

        // One page forward from wherever the pager stands reaches the third picture, 3/3.
        pictures.binding.viewPager.setCurrentItem(pictures.binding.viewPager.getCurrentItem() + 1);
        idle();
        assertTrue(textShown(pictures.binding.toolbar, "3/3"));
    }

    /**
     * Opens the brand panel through the selector tab's second child when the panel is not shown.
     * It then waits until the brand is listed, taps the brand and then the confirm text. The panel
     * view is fetched once and reused, so it must remain the same view after it opens.
     */
    private static void chooseBrand(final ApartmentShopListActivity shops, final String brand) throws Exception {
        final View panel = shops.findViewById(R.id.selectorPager);
        if (!panel.isShown()) {
            ((ViewGroup) shops.findViewById(R.id.selectorTab)).getChildAt(1).performClick();
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textShown(panel, brand);
            }
        });
        clickText(panel, brand);
        clickText(panel, shops.getString(R.string.selector_confirm));
    }

    /**
     * Returns a waitFor condition that re-reads the list on every call, so it sees data that
     * loaded after the condition was created.
     */
    private static Callable<Boolean> shopsShown(final ApartmentShopListActivity shops, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return shownShopNames(shops).size() == count;
            }
        };
    }

    /**
     * Finds the list by class under the content view; the first XRecyclerView found is taken as
     * the shop list.
     */
    private static XRecyclerView shopList(ApartmentShopListActivity shops) {
        return findByClass(shops.findViewById(android.R.id.content), XRecyclerView.class);
    }

    @SuppressWarnings("unchecked")
    private static List<ApartmentShop> listed(ApartmentShopListActivity shops) {
        // Casts the list's adapter unchecked and returns its data: the shops the list holds,
        // whether or not their rows are laid out.
        return ((BaseRecyclerAdapter<ApartmentShop, ?>) shopList(shops).getAdapter()).getData();
    }

    /**
     * Returns no names while the list view is not shown, so a list hidden behind the empty or
     * error view counts as zero shops.
     */
    private static List<String> shownShopNames(ApartmentShopListActivity shops) {
        List<String> names = new ArrayList<>();
        if (shopList(shops).isShown()) {
            for (ApartmentShop shop : listed(shops)) {
                names.add(shop.getName());
            }
        }
        return names;
    }
}
