/*
 * Drives the main screen's city picker end to end under Robolectric. The test opens the popup by
 * clicking the city button and waits for the list to fill. It taps a city and checks that the
 * switch reaches the button text, CityCache, the unit list and the filter districts. It then
 * reopens the popup and uses the located-city row to go back. The helpers open and popup reach the
 * popup through the shadow application's latest popup window, so they always see the one most
 * recently shown.
 */
package com.sohu.pumpkin.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The city picker that the city name of the main screen opens; the device stand-in is in Beijing.
 */
@RunWith(RobolectricTestRunner.class)
public class CityChoosePopupTest {

    @Test
    public void choosingACityReloadsTheListAndTheLocatedCityLeadsBack() throws Exception {
        // Granted before the activity starts, so the main screen has the permission from its first
        // run; the closing steps rely on a located city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final MainActivity activity = MainScreen.start().get();

        final View picker = open(activity);
        // The city list arrives asynchronously, and 杭州 appearing is the sign that the picker has
        // filled.
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.findText(picker, "杭州") != null;
            }
        });
        @SuppressWarnings("unchecked")
        List<ValidCity.City> cached = (List<ValidCity.City>) CacheManager.getInstance().get("cache_key_city_list");
        assertEquals(3, cached.size());
        // the current city is marked
        assertTrue(((View) MainScreen.findText(picker.findViewById(R.id.cityList), "北京")).isSelected());

        MainScreen.tap(picker, "上海");
        // A pick closes the popup and publishes the city in three places: the button text,
        // CityCache with id 2, and a reload of the unit list that ends when nine titles show.
        assertFalse(popup().isShowing());
        assertEquals("上海", activity.getBinding().textButton.getText().toString());
        assertEquals("2", CityCache.getInstance().getCity().getCityId());
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 9;
            }
        });
        // the filter panel offers the new city's districts
        activity.getBinding().selectorPager.showPage(0);
        // The districts load after the city change, so the panel page is polled until 浦东 appears.
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.findText(MainScreen.openPanelPage(activity), "浦东") != null;
            }
        });
        activity.getBinding().selectorPager.hidePanel();

        final View again = open(activity);
        // The located-city row shows only once a fix is available, hence the wait before it is
        // tapped.
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again.findViewById(R.id.ll_location).getVisibility() == View.VISIBLE;
            }
        });
        // Tapping the located city switches back to 北京, and the list returns to its twenty titles.
        again.findViewById(R.id.tv_location).performClick();
        assertEquals("北京", activity.getBinding().textButton.getText().toString());
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 20;
            }
        });
    }

    /**
     * Clicks the city button and returns the popup's content view, failing at once if no popup is
     * showing.
     */
    private static View open(MainActivity activity) {
        activity.getBinding().textButton.performClick();
        assertTrue(popup().isShowing());
        return popup().getContentView();
    }

    /**
     * Robolectric keeps the latest popup after it closes, which is what lets isShowing be checked
     * right after a pick.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
