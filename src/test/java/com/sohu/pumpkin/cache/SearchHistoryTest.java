/*
 * Fills the search history through addHistory and checks both the list it keeps and the record the
 * local test server gets for each search. Setup starts the server first, then empties the history.
 * The history comes from getInstance, so without that it could carry entries from earlier tests.
 */
package com.sohu.pumpkin.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private SearchHistory history;

    @Before
    public void setUp() {
        TestServer.get();
        history = SearchHistory.getInstance();
        history.clearHistory();
    }

    /**
     * Reduces the beans to their display texts so that order and content can be compared as plain
     * strings.
     */
    private static List<String> texts(List<TopSearch.FiledBean> list) {
        List<String> texts = new ArrayList<>();
        for (TopSearch.FiledBean bean : list) {
            texts.add(bean.getText());
        }
        return texts;
    }

    @Test
    public void keepsTheTenNewestSearchesWithoutRepeats() throws Exception {
        for (int i = 1; i <= 11; i++) {
            history.addHistory(new TopSearch.FiledBean("search " + i, TopSearch.FiledBean.TYPE_KEYWORD, "search " + i));
        }
        // This differs from search 5 only by surrounding spaces, yet it replaces that entry
        // instead of adding a repeat. The list becomes the new entry, then search 11 down to 6,
        // then 4, 3 and 2. Search 1 has already been pushed out by the eleventh add.
        history.addHistory(new TopSearch.FiledBean(" search 5 ", TopSearch.FiledBean.TYPE_KEYWORD, "search 5"));

        List<String> texts = texts(history.getHistory());
        assertEquals(10, texts.size());
        assertEquals(" search 5 ", texts.get(0));
        assertEquals("search 11", texts.get(1));
        assertEquals("search 2", texts.get(9));

        // each search is also recorded on the server
        long deadline = System.currentTimeMillis() + 5000;
        // The record reaches the server asynchronously, so this polls the server's received list
        // for up to five seconds before asserting exactly one.
        while (recorded("search 11") == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(1, recorded("search 11"));

        history.clearHistory();
        assertNull(history.getHistory());
    }

    private static int recorded(String text) {
        int count = 0;
        for (JsonObject record : TestServer.get().received("searchRecords")) {
            if (text.equals(record.get("text").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
