/*
 * Drives the rent page of the main screen against the shared server. A search is simulated by
 * answering the search screen's request with a filter. The tests then check the page's headers (no
 * data, no network, score prompt, banner and recommendations), the filter strip and panel, and
 * paging. serverGone swaps ApiClient to a dead port and back, so every test that calls it restores
 * the server in finally. VariantServer serves altered data to a single test. Most checks wait on
 * the number of unit titles because every load is asynchronous.
 */
package com.sohu.pumpkin.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.AppLaunchHelper;
import com.sohu.pumpkin.databinding.ActivityMainBinding;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.HeaderPageRentBinding;
import com.sohu.pumpkin.databinding.HeaderScorePageBinding;
import com.sohu.pumpkin.model.Constants;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.testing.VariantServer;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.SearchActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;
import com.sohu.pumpkin.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * The rent page of the main screen: its headers, its links, and the filters that reach its list
 * from the search screen and the filter panel. The screen is tall enough to show every header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class RentPageTest {

    @Test
    public void searchResultFiltersTheListAndTheLocationButtonDropsIt() throws Exception {
        final MainActivity activity = MainScreen.start().get();
        ActivityMainBinding b = activity.getBinding();

        // A keyword with no district, which matches no unit.
        search(activity, "不存在的小区", null);
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.noDataShown(activity);
            }
        });
        // The search box now shows the keyword as its text.
        assertEquals("不存在的小区", b.tabButton.getText().toString());
        // nothing found: the header says so and five other units of the city are offered
        HeaderNoDataBinding noData = MainScreen.header(activity, HeaderNoDataBinding.class);
        assertEquals(activity.getString(R.string.no_data_hint), noData.textHint.getText().toString());
        // With nothing found, five units from the rest of the city fill the list below the no-data
        // header.
        assertEquals(5, MainScreen.unitTitles(activity).size());

        // Tapping the box with a search active drops the search: the text returns to where_to_live
        // and the list reloads a full first page of 20.
        b.tabButton.performClick();
        assertEquals(activity.getString(R.string.where_to_live), b.tabButton.getText().toString());
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 20;
            }
        });
        assertFalse(MainScreen.noDataShown(activity));
    }

    @Test
    public void priceChosenInThePanelKeepsTheSearchedKeyword() throws Exception {
        final MainActivity activity = MainScreen.start().get();
        // Settled first so the initial load has finished before the search result changes the
        // filter.
        MainScreen.settle();
        // Keyword 望京 with district 101; six units match.
        search(activity, "望京", "101");
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 6;
            }
        });
        // the filter panel took the search's district
        HeaderPageRentBinding header = MainScreen.header(activity, HeaderPageRentBinding.class);
        // The in-list strip shows 朝阳, so the panel took its district from the search.
        assertNotNull(MainScreen.findText(header.fakeTab, "朝阳"));

        // The second selector tab opens the price panel.
        activity.getBinding().selectorTab.getChildAt(1).performClick();
        assertTrue(activity.getBinding().selectorPager.isShowing());
        // The open panel page is looked up again before each tap, so the tap hits the page
        // currently shown.
        MainScreen.tap(MainScreen.openPanelPage(activity), "2500-3500元");
        MainScreen.tap(MainScreen.openPanelPage(activity), "确定");
        // the units of 望京 at 2500 to 3500 a month
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Price and keyword apply together: three of the six 望京 units fall in 2500 to
                // 3500.
                return MainScreen.unitTitles(activity).size() == 3;
            }
        });
        // Choosing a price left the searched keyword on the search box.
        assertEquals("望京", activity.getBinding().tabButton.getText().toString());
    }

    @Test
    public void noServerShowsTheRetryHeaderAndATapRetries() throws Exception {
        final MainActivity activity;
        // Only the start runs without a server; the URL is restored in finally, even if start
        // throws, so the retry can succeed.
        serverGone(true);
        try {
            activity = MainScreen.start().get();
        } finally {
            serverGone(false);
        }
        HeaderNoDataBinding header = MainScreen.header(activity, HeaderNoDataBinding.class);
        assertEquals(activity.getString(R.string.no_network_refresh), header.textHint.getText().toString());
        // The failed first load leaves no units, only the retry header.
        assertEquals(0, MainScreen.unitTitles(activity).size());

        // A tap on the header retries and loads a full page of 20.
        header.getRoot().performClick();
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 20;
            }
        });
        assertFalse(MainScreen.noDataShown(activity));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        final MainActivity activity = MainScreen.start().get();
        // The first page has already loaded; only the next-page request, triggered by scrolling to
        // the end, fails and toasts.
        serverGone(true);
        try {
            MainScreen.scrollToEnd(activity);
            MainScreen.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getLatestToast() != null;
                }
            });
            // Settled before restoring the server so the failure has been fully handled.
            MainScreen.settle();
        } finally {
            serverGone(false);
        }
        // Scrolling up 200dp and back to the end asks for the page again: 20 loaded plus 1 on the
        // next page makes 21.
        MainScreen.rentList(activity).scrollBy(0, -ScreenUtils.dp2px(200));
        MainScreen.scrollToEnd(activity);
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 21;
            }
        });
    }

    @Test
    public void scorePromptShowsForAFrequentUserAndAnActionEndsIt() throws Exception {
        // the application's start was the first launch; three more, and a unit was seen
        AppLaunchHelper.getInstance().markRentUnitChecked();
        for (int i = 0; i < 3; i++) {
            AppLaunchHelper.getInstance().recordLaunch();
        }
        MainActivity activity = MainScreen.start().get();
        HeaderScorePageBinding score = MainScreen.header(activity, HeaderScorePageBinding.class);
        // The prompt is shown at 109dp; after the feedback tap its height is 0 and the helper
        // stops offering it.
        assertEquals(ScreenUtils.dp2px(109), score.scoreItemLayout.getLayoutParams().height);

        MainScreen.tap(score.getRoot(), activity.getString(R.string.score_feedback));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInOrUpActivity.class.getName(), feedback.getComponent().getClassName());
        // Flag 3 is the feedback page of the sign-in screen, the same flag the mine page's
        // feedback row uses.
        assertEquals(3, feedback.getIntExtra("EXTRA_FRAGMENT_FLAG", -1));
        assertEquals(0, score.scoreItemLayout.getLayoutParams().height);
        assertFalse(AppLaunchHelper.getInstance().shouldShowScoreHeader());
    }

    @Test
    public void bannerOpensTheWebPageAndARecommendationFollowsItsAppLink() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.start();
        final MainActivity activity = controller.get();
        MainScreen.settle();
        HeaderPageRentBinding header = MainScreen.header(activity, HeaderPageRentBinding.class);

        // The banner opens the web screen with the banner's URL.
        header.ivBanner.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.rent.example/topic/bj-spring", web.getStringExtra(Constants.EXTRA_KEY_URL));

        // the first recommendation links to the units of one apartment brand
        assertEquals(4, header.rvRecommend.getAdapter().getItemCount());
        header.rvRecommend.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The link is a VIEW intent. Feeding it back to the same activity through newIntent
        // filters the list down to that brand's two units.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        controller.newIntent(link);
        MainScreen.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainScreen.unitTitles(activity).size() == 2;
            }
        });
    }

    @Test
    public void cityWithoutRecommendationsHidesTheStrip() throws Exception {
        // Serves the normal data with the first city's recommends emptied; stopped in finally so
        // later tests get the shared server.
        VariantServer server = VariantServer.start(new VariantServer.Change() {
            public void apply(JsonObject data) {
                data.getAsJsonArray("cities").get(0).getAsJsonObject().add("recommends", new JsonArray());
            }
        });
        try {
            MainActivity activity = MainScreen.start().get();
            MainScreen.settle();
            HeaderPageRentBinding header = MainScreen.header(activity, HeaderPageRentBinding.class);
            assertEquals(View.GONE, header.rvRecommend.getVisibility());
            assertEquals(View.GONE, header.tvRecommendHint.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void tapOnTheInListStripMovesTheChoiceToTheTopStrip() throws Exception {
        MainActivity activity = MainScreen.start().get();
        MainScreen.settle();
        HeaderPageRentBinding header = MainScreen.header(activity, HeaderPageRentBinding.class);

        // Tapping the third in-list tab selects the same position on the top strip, clears the
        // in-list selection to -1, and opens the panel.
        header.fakeTab.getChildAt(2).performClick();
        assertEquals(2, activity.getBinding().selectorTab.getSelectedPosition());
        assertEquals(-1, header.fakeTab.getSelectedPosition());
        assertTrue(activity.getBinding().selectorPager.isShowing());
    }

    /**
     * Points the app at a port where no server listens, or back at the run's server.
     */
    private static void serverGone(boolean gone) throws Exception {
        // Back to the shared server unless gone, in which case a freed port is used that nothing
        // listens on.
        String url = TestServer.get().baseUrl();
        if (gone) {
            ServerSocket socket = new ServerSocket(0);
            url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            socket.close();
        }
        System.setProperty(TestServer.BASE_URL_PROPERTY, url);
        ApiClient.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The search box opens the search screen, which answers with a keyword (and the district of
     * a chosen hint).
     */
    private static void search(MainActivity activity, String keyword, String districtId) {
        // The box must start the search screen; its request intent is consumed so the result can
        // answer it.
        activity.getBinding().tabButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        RentUnitRequestParam param = new RentUnitRequestParam();
        param.setKeyword(keyword);
        param.setDistrictId(districtId);
        param.setFrom(RentUnitRequestParam.FROM_SEARCH);
        // Answers as the search screen would, with the filter and the text under the two extra
        // keys the page reads.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("extra_key_select_param", param)
                .putExtra("extra_key_search_content", keyword));
    }
}
