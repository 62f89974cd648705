/*
 * Static helpers the selector tests share to act on a SelectorPanel by its visible text. Every
 * action ends with idle, which advances the paused main looper by 50 ms so that posted work and
 * layout run. waitFor repeats that with short sleeps until a condition holds, for answers coming
 * from other threads. Text lookups go through openPage, which finds the ViewPager page at the
 * current scroll, and through collect, which walks only shown views, depth first.
 */
package com.sohu.pumpkin.ui.view.selector;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives a filter panel as a user does: taps what the open page shows, by its text.
 */
final class PanelDriver {

    private PanelDriver() {
    }

    /** Runs what the main looper has due, layout frames included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for a server answer, which reaches the main looper from the io thread. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten-second limit; the final call re-checks, so a condition met right at the deadline
        // still passes, and otherwise the test fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // The sleep gives the io thread time to post its result before the looper is advanced.
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.call());
    }

    /** The page the panel shows: the pager child that sits where the pager is scrolled to. */
    static View openPage(SelectorPanel panel) {
        idle();
        // Child 1 of the panel is its ViewPager. A page is open when its left edge equals the
        // scroll offset: with pages 1080 px wide and scrollX at 1080, that is the page whose left
        // is 1080.
        ViewPager pager = (ViewPager) panel.getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page open");
    }

    /** The shown texts of the open page that read text, in layout order (left column first). */
    static List<TextView> shown(SelectorPanel panel, String text) {
        List<TextView> found = new ArrayList<>();
        collect(openPage(panel), text, found);
        return found;
    }

    static void tap(SelectorPanel panel, String text) {
        List<TextView> found = shown(panel, text);
        // fail throws, so the click below runs only when there is a match.
        if (found.isEmpty()) {
            fail("not shown: " + text);
        }
        click(found.get(0));
    }

    /** Taps the last match, e.g. the 不限 of the third location column. */
    static void tapLast(SelectorPanel panel, String text) {
        List<TextView> found = shown(panel, text);
        click(found.get(found.size() - 1));
    }

    static void click(View v) {
        // The match is often a label inside a clickable cell, so the walk climbs to the nearest
        // clickable ancestor and clicks that.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    static String tabTitle(SelectorTab tabs, int pos) {
        return ((TextView) tabs.getChildAt(pos).findViewById(R.id.tab_text)).getText().toString();
    }

    private static void collect(View v, String text, List<TextView> found) {
        // Hidden subtrees are skipped whole, so texts on other pages or in columns that are not
        // shown never match.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }
}
