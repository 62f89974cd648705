/*
 * Robolectric tests of the stars list that ProfileActivity shows for flag 4. Each test signs in
 * with its own number, stars units through the API, opens the page and waits until the adapter
 * holds the expected rows. Paging is driven by scrolling to the end. A failing page comes from
 * pointing the base URL at a closed port. Unstarring goes through RentUnitActivity and comes back
 * as an activity result. tearDown restores the base-URL property, so a redirected test cannot
 * leave later tests aimed at the closed port.
 */
package com.sohu.pumpkin.ui.account;

import static com.sohu.pumpkin.ui.account.AccountTesting.lastToast;
import static com.sohu.pumpkin.ui.account.AccountTesting.signIn;
import static com.sohu.pumpkin.ui.account.AccountTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * The stars page: pages of ten from the server, rows of units no longer for rent greyed out, and a
 * star taken back on the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StarListFragmentTest {

    private ProfileActivity profile;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
    }

    /**
     * Stars the units (the oldest star first) and opens the page as the mine page's stars row does.
     */
    private void openStars(String... units) throws Exception {
        // Stars are added before the page opens, so the first load already includes them.
        PumpkinApi api = ApiClient.create(PumpkinApi.class);
        for (String unit : units) {
            api.addRentUnitCollection(unit).blockingGet();
        }
        profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("EXTRA_FRAGMENT_FLAG", 4)).setup().get();
        list = (RecyclerView) profile.findViewById(R.id.star_list);
        // The first page holds at most ten rows, so twelve stars give ten rows at first and none
        // give zero.
        waitForRows(Math.min(units.length, 10));
    }

    private int rows() {
        // Counts adapter items, the rows loaded so far, not the views on screen.
        return list.getAdapter().getItemCount();
    }

    private void waitForRows(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows() == count;
            }
        });
    }

    /**
     * Scrolls up and back down to the end, which asks for the next page.
     */
    private void scrollToEnd() {
        list.scrollToPosition(0);
        // Each scroll is followed by an idle, so the layout pass that reacts to it runs before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled into view first, because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.text_star_status)).getText().toString();
    }

    @Test
    public void starsComeInPagesOfTenAndAFailedPageIsAskedForAgain() throws Exception {
        signIn("13912340051");
        // bj08 is no longer for rent; starred first, it is the last row
        openStars("bj08", "bj01", "bj02", "bj03", "bj04", "bj05", "bj06", "bj07", "bj09", "bj10", "bj11", "bj12");
        // Row 0 is the newest star, bj12, which is still for rent.
        assertEquals("待出租", status(row(0)));

        // the next page fails (no server), then comes when asked for again
        ServerSocket socket = new ServerSocket(0);
        System.setProperty(TestServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        socket.close();
        // ApiClient is rebuilt so the changed property takes effect.
        ApiClient.init(RuntimeEnvironment.getApplication());
        ShadowToast.reset();
        scrollToEnd();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("网络连接失败，请检查网络", lastToast());
        // The real server is restored and the client rebuilt before the page is asked for again.
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication());
        scrollToEnd();
        // Twelve rows: the page that failed was fetched and added on the second try.
        waitForRows(12);

        View rented = row(11);
        // Row 11 is bj08, the first star. It shows the rented status and opens nothing when
        // clicked.
        assertEquals("已出租", status(rented));
        rented.performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void noStarsShowTheEmptyPageUntilARefreshBringsSome() throws Exception {
        signIn("13912340053");
        // With no stars, waitForRows(0) passes at once, since min(0, 10) is 0, so the empty view
        // is awaited separately.
        openStars();
        final View empty = profile.findViewById(R.id.star_list_empty);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.getVisibility());

        ApiClient.create(PumpkinApi.class).addRentUnitCollection("bj01").blockingGet();
        ((XRecyclerView) list).refresh();
        waitForRows(1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aStarTakenBackOnTheDetailScreenRemovesItsRow() throws Exception {
        signIn("13912340052");
        openStars("bj01", "bj02");

        // Row 0 is bj02, the newer of the two stars.
        row(0).performClick();
        // Opened for a result, so the detail screen's answer can be handed back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(RentUnitActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("bj02", opened.intent.getStringExtra("rentUnitId"));

        RentUnitActivity detail = Robolectric.buildActivity(RentUnitActivity.class, opened.intent).setup().get();
        final ViewGroup menu = (ViewGroup) detail.findViewById(R.id.toolbar_menu);
        // The detail's toolbar menu fills only after it loads, so the test waits for its first
        // item before clicking it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return menu.getChildCount() > 0;
            }
        });
        ShadowToast.reset();
        menu.getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("已取消收藏", lastToast());
        detail.onBackPressed();
        // receiveResult hands the detail's result code and intent to the profile activity; after
        // the idle the list has dropped the row.
        shadowOf(profile).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        // The server agrees: one star is left.
        assertEquals(1, ApiClient.create(PumpkinApi.class).getCollections(0, 10).blockingGet().getData().getTotal());
    }
}
