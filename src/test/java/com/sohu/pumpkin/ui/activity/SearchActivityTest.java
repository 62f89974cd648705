/*
 * Drives the search screen in Robolectric against the shared local server. Each way of choosing a
 * search has its own test: a hot tag, a history tag, a typed hint, or the search key. Each one
 * checks that the screen closes with RESULT_OK and a search-sourced filter, that the choice is
 * posted to the server's searchRecords, and that it becomes the newest history entry. The history
 * singleton is cleared before each test. tearDown points ApiClient back at the server because some
 * tests redirect it to a dead port. Network answers are reached by pumping the main looper in
 * waitFor.
 */
package com.sohu.pumpkin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.SearchHistory;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The search screen opened as the main screen opens it (no extras, for a result), against the
 * local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The controller of the most recently opened screen; open() overwrites it, so tests that open
     * twice can only pause, destroy or recreate the second screen.
     */
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() {
        // Calls TestServer.get() before any screen is built, so its requests have the shared
        // server to reach.
        TestServer.get();
        // SearchHistory is a process-wide singleton; without this, entries added by earlier tests
        // would shift the tag positions and counts asserted here.
        SearchHistory.getInstance().clearHistory();
    }

    @After
    public void tearDown() {
        // Undoes stopServer: the property alone is not enough, ApiClient.init has to run again for
        // the client to pick up the restored URL.
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTapOnAHotSearchSubmitsIt() throws Exception {
        SearchActivity activity = open();
        final TagFlowLayout hotTags = activity.findViewById(R.id.hotTags);
        // Seven is the number of hot searches the server answers with; the tags only appear after
        // that answer has been posted and the looper has run it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hotTags.getChildCount() == 7;
            }
        });
        // tagWithText fails with a message rather than returning null when no tag carries the
        // text.
        tagWithText(hotTags, "望京").performClick();

        // The hot tag is a circle, so its id lands in circleId and the tag text becomes the result
        // text.
        assertEquals("10101", submitted(activity, "望京").getCircleId());
        // The record is posted asynchronously, so assertRecorded polls the server's received
        // records rather than checking once.
        assertRecorded("望京", "CIRCLE");
        // History is newest-first, so the choice just made is at index 0.
        assertEquals("望京", SearchHistory.getInstance().getHistory().get(0).getText());
    }

    @Test
    public void hotSearchesStayWithoutTheServer() throws Exception {
        final TagFlowLayout first = open().findViewById(R.id.hotTags);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.getChildCount() == 7;
            }
        });
        // The first screen is torn down before the URL is pointed at a dead port, so the second
        // screen cannot fetch anything.
        controller.pause().stop().destroy();
        stopServer();

        TagFlowLayout cached = open().findViewById(R.id.hotTags);
        // A plain idle is enough here: with no server, the seven tags can only come from what the
        // first screen kept.
        idle();
        assertEquals(7, cached.getChildCount());
    }

    @Test
    public void historyShowsTheTenNewestAndATapSubmitsIt() throws Exception {
        // Twelve keywords 词1..词12, then a station, then 词5 again. Newest-first this is 词5, 国贸,
        // 词12, 词11 … 词6, 词4. The re-added 词5 moves to the front instead of appearing twice, and
        // the oldest beyond ten are dropped.
        for (int i = 1; i <= 12; i++) {
            SearchHistory.getInstance().addHistory(new TopSearch.FiledBean("词" + i, "KEYWORD", "词" + i));
        }
        SearchHistory.getInstance().addHistory(new TopSearch.FiledBean("国贸", "STATION", "100102"));
        SearchHistory.getInstance().addHistory(new TopSearch.FiledBean("词5", "KEYWORD", "词5"));
        SearchActivity activity = open();
        TagFlowLayout historyTags = activity.findViewById(R.id.historyTags);
        idle();
        assertEquals(10, historyTags.getChildCount());
        assertEquals("词5", tagText(historyTags, 0));
        assertEquals("国贸", tagText(historyTags, 1));
        assertEquals("词12", tagText(historyTags, 2));
        assertEquals("词4", tagText(historyTags, 9));

        // Index 1 is 国贸, a station entry, so the submitted filter carries its id in stationId.
        historyTags.getChildAt(1).performClick();
        assertEquals("100102", submitted(activity, "国贸").getStationId());
        assertRecorded("国贸", "STATION");
        assertEquals("国贸", SearchHistory.getInstance().getHistory().get(0).getText());
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        SearchHistory.getInstance().addHistory(new TopSearch.FiledBean("国贸", "STATION", "100102"));
        SearchActivity activity = open();
        TagFlowLayout historyTags = activity.findViewById(R.id.historyTags);
        idle();
        assertEquals(1, historyTags.getChildCount());

        // The clear button is found by its text anywhere in the window; viewWithText returns null
        // if it is missing, which would fail here with a NullPointerException.
        viewWithText(activity.getWindow().getDecorView(), "清空").performClick();
        idle();
        assertEquals(0, historyTags.getChildCount());
        // After clearing, the history reads as null rather than as an empty list.
        assertNull(SearchHistory.getInstance().getHistory());
    }

    @Test
    public void typingShowsGroupedHintsAndATapOnOneSubmitsIt() throws Exception {
        SearchActivity activity = open();
        final RecyclerView hintList = activity.findViewById(R.id.hintList);
        ((EditText) activity.findViewById(R.id.searchInput)).setText("青禾");
        // Typing 青禾 yields four rows: a 优选品牌 heading, one apartment, a 小区 heading, and one block.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hintList.getChildCount() == 4;
            }
        });
        assertEquals(View.VISIBLE, hintList.getVisibility());
        assertEquals("优选品牌", ((TextView) hintList.getChildAt(0)).getText().toString());
        assertEquals("小区", ((TextView) hintList.getChildAt(2)).getText().toString());
        View apartment = hintList.getChildAt(1);
        View block = hintList.getChildAt(3);
        // the name shows the keyword highlighted, not the markup
        CharSequence name = rowText(apartment, 0);
        assertEquals("青禾公寓", name.toString());
        // Exactly one colour span covers the first two characters, the typed keyword.
        assertEquals(1, ((Spanned) name).getSpans(0, 2, ForegroundColorSpan.class).length);
        // The apartment row's hintText shows its unit count.
        assertEquals("2套", ((TextView) apartment.findViewById(R.id.hintText)).getText().toString());
        assertEquals("朝阳 望京", rowText(block, 1).toString());

        // the apartment shows its logo from the server, the block its type icon
        final ImageView logo = apartment.findViewById(R.id.iv_icon);
        // Apartment icons are sized at 30dp, block icons at 18dp.
        assertEquals(ScreenUtils.dp2px(30), logo.getLayoutParams().width);
        // The logo is fetched from the server after binding, so the test waits until a bitmap has
        // replaced whatever was set first.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return logo.getDrawable() instanceof BitmapDrawable;
            }
        });
        ImageView icon = block.findViewById(R.id.iv_icon);
        assertEquals(ScreenUtils.dp2px(18), icon.getLayoutParams().width);
        assertEquals(R.drawable.ic_search_block, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A block hint submits its full name as the text and its id in blockId.
        block.performClick();
        assertEquals("b110", submitted(activity, "望京青禾大厦").getBlockId());
        assertRecorded("望京青禾大厦", "BLOCK");
    }

    @Test
    public void anAddressHintComesBackFromTheHistoryAsItsBlock() throws Exception {
        SearchActivity activity = open();
        final RecyclerView hintList = activity.findViewById(R.id.hintList);
        ((EditText) activity.findViewById(R.id.searchInput)).setText("望京街");
        // 望京街 yields two rows: a heading at index 0 and the address at index 1.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hintList.getChildCount() == 2;
            }
        });
        hintList.getChildAt(1).performClick();
        // The address hint submits its address as text and b101 as the block id.
        assertEquals("b101", submitted(activity, "朝阳区望京街10号").getBlockId());

        // A new screen shows the address as the newest history tag. Tapping it must still give
        // blockId b101 and no apartment id, so the history kept the entry as a block.
        activity = open();
        TagFlowLayout historyTags = activity.findViewById(R.id.historyTags);
        idle();
        historyTags.getChildAt(0).performClick();
        RentUnitRequestParam param = submitted(activity, "朝阳区望京街10号");
        assertEquals("b101", param.getBlockId());
        assertNull(param.getApartmentId());
    }

    @Test
    public void hintsAreAskedForOnceTheTypingPauses() throws Exception {
        final List<String> asked = new ArrayList<>();
        // Collects the logged request lines that are GETs to searchHits; the message text is
        // checked because the handler sees every record of that logger.
        Handler requests = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("--> GET") && record.getMessage().contains("searchHits")) {
                    asked.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Added before the screen opens so no request is missed, and removed in finally so later
        // tests do not keep collecting.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(requests);
        try {
            SearchActivity activity = open();
            EditText input = activity.findViewById(R.id.searchInput);
            // a keystroke 100 ms after the first one
            input.setText("望");
            // Advances the main-looper clock 100 ms between the two keystrokes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            input.append("京");
            final RecyclerView hintList = activity.findViewById(R.id.hintList);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return hintList.getChildCount() > 0;
                }
            });
            // Two edits but one request; the failure message is the logged line itself, and the
            // query must carry the expected encoded keyword.
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("keyword=%E6%9C%9B%E4%BA%AC"));
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(requests);
        }
    }

    @Test
    public void theSearchKeySubmitsTheTypedKeywordAndAnEmptyOneGivesAToast() throws Exception {
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.searchInput);
        // With empty input the search key only toasts; the screen must stay open.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("搜索关键词不能为空", toast.getText().toString());
        assertFalse(activity.isFinishing());

        // The input is trimmed before submitting: " 主卧 " is submitted and recorded as 主卧.
        input.setText(" 主卧 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("主卧", submitted(activity, "主卧").getKeyword());
        assertRecorded("主卧", "KEYWORD");
        assertEquals("主卧", SearchHistory.getInstance().getHistory().get(0).getText());
    }

    @Test
    public void backAndCancelReturnNothing() throws Exception {
        SearchActivity activity = open();
        // Back leaves the screen with RESULT_CANCELED and no result intent.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        activity = open();
        // The cancel button is found by its text and behaves like back.
        viewWithText(activity.getWindow().getDecorView(), "取消").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void theHintsSurviveRecreation() throws Exception {
        SearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.searchInput)).setText("青禾");
        final RecyclerView before = activity.findViewById(R.id.hintList);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return before.getChildCount() == 4;
            }
        });
        // The server is gone before recreation, so the four rows afterwards cannot come from a new
        // request; they must come from saved state.
        stopServer();

        // recreate replaces the activity, so the new instance and its views are read through
        // controller.get().
        controller.recreate();
        idle();
        RecyclerView after = controller.get().findViewById(R.id.hintList);
        assertEquals(View.VISIBLE, after.getVisibility());
        assertEquals(4, after.getChildCount());
        assertEquals("青禾", ((EditText) controller.get().findViewById(R.id.searchInput)).getText().toString());
    }

    /**
     * Starts the screen as MainActivity.ClickHandler.openSearch does.
     */
    private SearchActivity open() {
        // An intent with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // setup() runs the screen through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The screen closed with RESULT_OK, the text for the main screen and a search-sourced filter.
     */
    private static RentUnitRequestParam submitted(SearchActivity activity, String text) {
        // Fails unless the screen is closing with RESULT_OK. It returns the filter so callers can
        // check the one id field that matters to them.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(text, result.getStringExtra("extra_key_search_content"));
        // The filter travels under RentUnitListActivity's key and is always marked FROM_SEARCH.
        RentUnitRequestParam param = (RentUnitRequestParam) result.getSerializableExtra(RentUnitListActivity.EXTRA_KEY_SELECT_PARAM);
        assertEquals(RentUnitRequestParam.FROM_SEARCH, param.getFrom());
        return param;
    }

    private static void assertRecorded(final String text, final String type) throws Exception {
        // Any received record with both the same text and the same type passes; waitFor fails
        // after ten seconds if none arrives.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (JsonObject record : TestServer.get().received("searchRecords")) {
                    if (text.equals(record.get("text").getAsString()) && type.equals(record.get("type").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static void stopServer() throws Exception {
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so
        // requests to this URL cannot be answered.
        ServerSocket socket = new ServerSocket(0);
        System.setProperty(TestServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        socket.close();
        // Re-initialising makes the client use the dead URL; tearDown restores the real one.
        ApiClient.init(RuntimeEnvironment.getApplication());
    }

    private static String tagText(TagFlowLayout tags, int position) {
        // TagFlowLayout children are TagView wrappers; the TextView is the wrapped tag view.
        return ((TextView) ((TagView) tags.getChildAt(position)).getTagView()).getText().toString();
    }

    private static View tagWithText(TagFlowLayout tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(tagText(tags, i))) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    private static View viewWithText(View view, String text) {
        // Depth-first in child order, returning the first match, or null when nothing in the tree
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The name (0) or the subway or district line (1) of a hint row.
     */
    private static CharSequence rowText(View row, int line) {
        // The row's third child is a group holding the name at index 0 and the subway or district
        // line at index 1.
        return ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(line)).getText();
    }

    private static void idle() {
        // Runs 500 ms of main-looper time, enough for posted and short-delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Requests run on io threads and answer on the main looper, which runs when idled; the clock
     * moves on meanwhile, so delayed tasks come due.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // A ten-second wall-clock limit. Each pass sleeps 20 ms of real time for the io threads
        // and then advances the looper by 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks once more after the loop, so a condition met on the last pass still passes and
        // one never met fails as "timed out".
        assertTrue("timed out", done.call());
    }
}
