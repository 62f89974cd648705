/*
 * Tests the "mine" page of the main screen, reached by tapping its tab. They check each row's
 * target screen and its EXTRA_FRAGMENT_FLAG, both signed out and signed in, and whether the guest
 * prompt or the nick name is shown. The signed-in state is whatever nick name sits in SpUtils
 * under EXTRA_NICK_NAME, so each test writes it at the point in the sequence it needs.
 */
package com.sohu.pumpkin.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "mine" page: the sign-in prompt or the nick name, and where each row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Test
    public void signedOutRowsLeadToSignInWithTheirPageAndSigningInShowsTheName() throws Exception {
        MainActivity activity = MainScreen.start().get();
        View page = minePage(activity);
        // Kept from before the sign-in, so its later visibility shows whether the page swapped it
        // for the name.
        View guest = MainScreen.findText(page, activity.getString(R.string.mine_guest));

        // Signed out, coupons (0), favorites (4) and feedback (3) all go to sign-in with their
        // page flag; only about (2) goes straight to the profile screen.
        assertRow(activity, page, R.string.mine_coupons, SignInOrUpActivity.class, 0);
        assertRow(activity, page, R.string.mine_favorites, SignInOrUpActivity.class, 4);
        assertRow(activity, page, R.string.mine_feedback, SignInOrUpActivity.class, 3);
        assertRow(activity, page, R.string.mine_about, ProfileActivity.class, 2);

        guest.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInOrUpActivity.class.getName(), signIn.getComponent().getClassName());
        // The nick name is stored before the result arrives, because the page reads it when
        // handling that result.
        SpUtils.putString("EXTRA_NICK_NAME", "租客小王");
        // An OK result with an empty intent; the page relies on the stored name, not on any
        // extras.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        MainScreen.settle();
        assertEquals(View.GONE, guest.getVisibility());
        assertEquals(View.VISIBLE, MainScreen.findText(page, "租客小王").getVisibility());
    }

    @Test
    public void signedInRowsLeadToTheProfileAndTheRatingRowToAMarket() throws Exception {
        // Signed in before the main screen starts, so the page shows the name from its first
        // layout.
        SpUtils.putString("EXTRA_NICK_NAME", "租客小王");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        // A market package in the shadow package manager gives the rating intent an installed
        // market to target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        MainActivity activity = MainScreen.start().get();
        View page = minePage(activity);
        assertEquals(View.VISIBLE, MainScreen.findText(page, "租客小王").getVisibility());

        assertRow(activity, page, R.string.mine_profile_info, ProfileActivity.class, 1);
        assertRow(activity, page, R.string.mine_favorites, ProfileActivity.class, 4);

        // the build's channel has no market of its own: the first installed one of the map
        MainScreen.tap(page, activity.getString(R.string.mine_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The market link names this app's package, and the intent is aimed at the installed
        // market.
        assertEquals("market://details?id=com.sohu.pumpkin", rate.getDataString());
        assertEquals("com.huawei.appmarket", rate.getPackage());
    }

    @Test
    public void switchingToThePageShowsASignInMadeMeanwhile() throws Exception {
        MainActivity activity = MainScreen.start().get();
        // signed in from another screen while the rent page was shown
        SpUtils.putString("EXTRA_NICK_NAME", "租客小王");

        // The name was written after the main screen started, so showing it proves the page
        // rereads it when switched to.
        View page = minePage(activity);
        MainScreen.settle();
        assertEquals(View.VISIBLE, MainScreen.findText(page, "租客小王").getVisibility());
        // the page tabs stay, the rent page's search box goes
        assertTrue(activity.getBinding().mainTab.isShown());
        assertFalse(activity.getBinding().tabButton.isShown());

        // Returning to the 房源 tab brings back page 0 with its list and search box.
        MainScreen.tap(activity.getBinding().mainTab, "房源");
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
        assertTrue(MainScreen.rentList(activity).isShown());
        assertTrue(activity.getBinding().tabButton.isShown());
    }

    private static View minePage(MainActivity activity) {
        // Switches by tapping the tab's text and returns the pager, so row lookups search whatever
        // page it is showing.
        MainScreen.tap(activity.getBinding().mainTab, "我的");
        return activity.getBinding().viewPager;
    }

    private static void assertRow(MainActivity activity, View page, int label, Class<?> screen, int flag) {
        MainScreen.tap(page, activity.getString(label));
        // Each tap consumes exactly one started intent, so rows must be checked one at a time in
        // this order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing flag fail against every expected value.
        assertEquals(flag, intent.getIntExtra("EXTRA_FRAGMENT_FLAG", -1));
    }
}
