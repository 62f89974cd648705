/*
 * Builds a SelectorTab from the rent titles array under Robolectric and records every listener
 * callback as "position state" strings. It then clicks the tabs, sets titles, clears the selection
 * and resets the tabs. Checked state is read from each tab's text view with the checked helper,
 * and titles are read through PanelDriver.tabTitle. The test shows that clearSelection keeps
 * custom titles and does not notify the listener, while resetTabs restores the titles from the
 * array.
 */
package com.sohu.pumpkin.ui.view.selector;

import static com.sohu.pumpkin.ui.view.selector.PanelDriver.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sohu.pumpkin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter strip: its tabs come from the titles array, one tab at most is checked, and the
 * titles follow the chosen filters.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorTabTest {

    @Test
    public void tabsCheckOneAtATimeAndCarryTheFilterTitles() {
        SelectorTab tabs = new SelectorTab(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titles, "@array/selector_rent_titles").build());
        final List<String> told = new ArrayList<>();
        tabs.setListener(new SelectorTab.OnTabSelectListener() {
            @Override
            public void onTabSelected(View tab, int pos, boolean isSelected) {
                told.add(pos + " " + isSelected);
            }
        });
        assertEquals(4, tabs.getChildCount());
        assertEquals(Arrays.asList("位置", "租金", "户型", "更多"), titles(tabs));

        // Clicking tab 2 while tab 1 is checked unchecks tab 1, but the listener gets only "2
        // true", with no separate callback for tab 1 losing its check.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        assertFalse(checked(tabs, 1));
        assertTrue(checked(tabs, 2));
        tabs.getChildAt(2).performClick();
        assertFalse(checked(tabs, 2));
        // Clicking the checked tab again unchecks it, which leaves no tab selected, so the
        // position reads -1.
        assertEquals(-1, tabs.getSelectedPosition());
        assertEquals(Arrays.asList("1 true", "2 true", "2 false"), told);

        tabs.setTabText(1, "1500元以下");
        assertEquals("1500元以下", tabTitle(tabs, 1));
        tabs.getChildAt(3).performClick();
        tabs.clearSelection();
        assertFalse(checked(tabs, 3));
        // There are four entries: the three earlier ones plus "3 true". clearSelection added no
        // callback.
        assertEquals(4, told.size());
        assertEquals("1500元以下", tabTitle(tabs, 1));

        tabs.getChildAt(0).performClick();
        // After tab 0 is checked, resetTabs drops that check and replaces the custom "1500元以下"
        // title with the array's "租金".
        tabs.resetTabs();
        assertFalse(checked(tabs, 0));
        assertEquals(Arrays.asList("位置", "租金", "户型", "更多"), titles(tabs));
    }

    /** The tab's text shows the checked state (its colour and marker follow it). */
    private static boolean checked(SelectorTab tabs, int pos) {
        for (int state : tabs.getChildAt(pos).findViewById(R.id.tab_text).getDrawableState()) {
            if (state == android.R.attr.state_checked) {
                return true;
            }
        }
        return false;
    }

    private static List<String> titles(SelectorTab tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(tabTitle(tabs, i));
        }
        return titles;
    }
}
