/*
 * Checks MainActivity under Robolectric through the MainScreen helpers. It covers the first page
 * of units and the next page loaded at the list's end, the header that collapses and expands with
 * the list's scroll, and the order in which the back key undoes things. It also covers the links
 * that filter the list or open other screens. Asynchronous loads are awaited with
 * MainScreen.waitFor, and views are read through the activity's binding.
 */
package com.sohu.pumpkin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sohu.pumpkin.databinding.ActivityMainBinding;
import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.toast.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The launcher screen: its list, the header that the list's scroll collapses, the back key and
 * the deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheCitysUnitsAndTheRestWhenTheListEnds() throws Exception {
        final MainActivity activity = MainScreen.start().get();
        // 21 of Beijing's units are on sale; a page holds 20
        List<String> titles = MainScreen.unitTitles(activity);
        // The first page is full; the one remaining unit must not be in it yet.
        assertEquals(20, titles.size());
        assertEquals("望京花园-3居室-南", titles.get(0));
        // The city button shows the city whose units were loaded.
        assertEquals("北京", activity.getBinding().textButton.getText().toString());

        // Reaching the list's end loads the next page, which holds the single unit left.
        MainScreen.scrollToEnd(activity);
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 21;
            }
        });
    }

    @Test
    public void scrollingCollapsesTheHeaderAndScrollingBackExpandsIt() throws Exception {
        MainActivity activity = MainScreen.start().get();
        ActivityMainBinding b = activity.getBinding();
        MainScreen.settle();

        // 1000 dp is scrolled down. The checks that follow expect the fully collapsed state: tabs
        // and city button hidden, title, menu and selector tab shown.
        MainScreen.rentList(activity).scrollBy(0, ScreenUtils.dp2px(1000));
        assertEquals(View.INVISIBLE, b.mainTab.getVisibility());
        assertEquals(View.VISIBLE, b.titleText.getVisibility());
        assertEquals(View.VISIBLE, b.menuButton.getVisibility());
        assertEquals(View.INVISIBLE, b.textButton.getVisibility());
        assertEquals(View.VISIBLE, b.selectorTab.getVisibility());
        // The shadow layout moves up by 44 dp and the toolbar down by the same amount; the 0.5 px
        // tolerance absorbs rounding in the dp conversion.
        assertEquals(-ScreenUtils.dp2px(44), b.shadowLayout.getTranslationY(), 0.5f);
        assertEquals(ScreenUtils.dp2px(44), b.toolBar.getTranslationY(), 0.5f);

        // Scrolling the same distance back restores the expanded header, with the title, menu
        // button and selector tab GONE rather than INVISIBLE.
        MainScreen.rentList(activity).scrollBy(0, -ScreenUtils.dp2px(1000));
        assertEquals(View.VISIBLE, b.mainTab.getVisibility());
        assertEquals(View.GONE, b.titleText.getVisibility());
        assertEquals(View.GONE, b.menuButton.getVisibility());
        assertEquals(View.VISIBLE, b.textButton.getVisibility());
        assertEquals(View.GONE, b.selectorTab.getVisibility());
        assertEquals(0f, b.shadowLayout.getTranslationY(), 0.5f);
    }

    @Test
    public void backClosesThePopupThenThePanelThenScrollsUpThenLeaves() throws Exception {
        final MainActivity activity = MainScreen.start().get();
        final ActivityMainBinding b = activity.getBinding();
        MainScreen.settle();

        // The city button opens the popup that the first back press closes.
        b.textButton.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        activity.onBackPressed();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // With the popup gone, the next press closes the selector panel that was opened on page 1.
        b.selectorPager.showPage(1);
        activity.onBackPressed();
        assertFalse(b.selectorPager.isShowing());

        MainScreen.rentList(activity).scrollBy(0, ScreenUtils.dp2px(1000));
        // The third press scrolls the collapsed list back, which shows as the menu button going
        // GONE again, and must not finish the activity.
        activity.onBackPressed();
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return b.menuButton.getVisibility() == View.GONE;
            }
        });
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Only the fourth press, with nothing left to undo, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterLinkFiltersTheListOnStartAndOnANewIntent() throws Exception {
        // The rentUnitFilter query is URL-encoded JSON naming an apartmentId; a1 narrows the list
        // to 2 units.
        ActivityController<MainActivity> controller = MainScreen.start(link("/main?rentUnitFilter=%7B%22apartmentId%22%3A%22a1%22%7D"));
        final MainActivity activity = controller.get();
        // the link's refresh runs 300 ms after the launch's own
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 2;
            }
        });

        // A new intent with a2 refilters the running activity to 3 units without building it
        // again.
        controller.newIntent(link("/main?rentUnitFilter=%7B%22apartmentId%22%3A%22a2%22%7D"));
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 3;
            }
        });
    }

    @Test
    public void unitAndShopLinksOpenTheirScreens() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.start(link("/main/rentUnit?rentUnitId=bj05"));
        // The unit id is read from the link's query and passed under the rentUnitId extra.
        Intent unit = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RentUnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("bj05", unit.getStringExtra("rentUnitId"));

        controller.newIntent(link("/main/apartmentShops"));
        Intent shops = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ApartmentShopListActivity.class.getName(), shops.getComponent().getClassName());
    }

    /**
     * Appends pathAndQuery as given to the app's scheme and host, so it must start with a slash.
     * The class is set explicitly, so the intent always targets MainActivity.
     */
    private static Intent link(String pathAndQuery) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("nangua://app" + pathAndQuery))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }
}
