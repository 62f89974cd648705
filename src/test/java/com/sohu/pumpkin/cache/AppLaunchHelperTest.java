/*
 * Tests when the score header shows, which depends on the launch count, a viewed rent unit, a
 * contract mark and a recorded answer. Setup empties the app_settings preferences file before
 * fetching the shared helper, so each test begins with no launches recorded.
 */
package com.sohu.pumpkin.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sohu.pumpkin.manager.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every process start records one launch (PumpkinApplication.onCreate); the recordLaunch calls
 * here stand for those starts, from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchHelperTest {

    private AppLaunchHelper helper;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().clear().commit();
        helper = AppLaunchHelper.getInstance();
    }

    @Test
    public void promptFromTheFourthLaunchOnceAUnitWasViewed() {
        // Launches one to three each mark a unit as viewed yet still show no header. The fourth
        // recordLaunch is the first after which shouldShowScoreHeader returns true.
        for (int launch = 1; launch <= 3; launch++) {
            helper.recordLaunch();
            helper.markRentUnitChecked();
            assertFalse(helper.shouldShowScoreHeader());
        }
        helper.recordLaunch();
        assertTrue(helper.shouldShowScoreHeader());

        // once the user has answered, it stays away
        helper.setScoreHeaderNeeded(false);
        helper.recordLaunch();
        assertFalse(helper.shouldShowScoreHeader());
    }

    @Test
    public void noPromptWithoutAViewedUnit() {
        // Six launches with no markRentUnitChecked call never show the header, so the launch count
        // alone is not enough.
        for (int launch = 1; launch <= 6; launch++) {
            helper.recordLaunch();
        }
        assertFalse(helper.shouldShowScoreHeader());
    }

    @Test
    public void contractVisitCountsFromTheNextLaunch() {
        // One launch with a viewed unit and a contract mark is enough here: the second launch
        // already shows the header, well before the fourth.
        helper.recordLaunch();
        helper.markRentUnitChecked();
        helper.markContractGuanjia();
        assertFalse(helper.shouldShowScoreHeader());

        helper.recordLaunch();
        assertTrue(helper.shouldShowScoreHeader());
    }
}
