/*
 * Helpers that build MainActivity from the launcher intent against the local test server, then
 * inspect or drive its views. waitFor sleeps and advances the main looper in 100 ms slices, so
 * posted server answers and frames run, with a twenty-second limit. The rent list is the first
 * XRecyclerView found under the main pager. Its rows are read by binding fresh view holders
 * through the adapter, and its headers by binding the list's attached children. Text lookups and
 * taps walk only shown views.
 */
package com.sohu.pumpkin.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The main screen as the launcher starts it, against the local server, and what its rent list
 * shows.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Starts the activity with the intent and waits until the first page of the list is there.
     */
    public static ActivityController<MainActivity> start(Intent intent) throws Exception {
        // Touches the server first so it is running before the activity sends its first requests.
        TestServer.get();
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Either outcome ends the wait: unit rows have arrived, or the no-data header has
                // a height, as after an empty or failed answer.
                return !unitTitles(controller.get()).isEmpty() || noDataShown(controller.get());
            }
        });
        return controller;
    }

    public static ActivityController<MainActivity> start() throws Exception {
        return start(launcherIntent());
    }

    /**
     * Runs the main looper (answers of the server, posted work, frames) until done holds.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Twenty-second limit, after which the final assertion fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idleFor also advances the looper clock, so delayed posts such as frames and
            // animations run, not only messages already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Lets the server's answers to every request made so far arrive.
     */
    public static void settle() throws Exception {
        // The condition is only elapsed wall time, so this is about 300 ms of 20 ms sleeps, each
        // followed by a 100 ms looper advance.
        final long until = System.currentTimeMillis() + 300;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() >= until;
            }
        });
    }

    public static XRecyclerView rentList(MainActivity activity) {
        // Takes the first XRecyclerView found depth-first under the view pager. If none is found,
        // find returns null and the cast passes it on.
        return (XRecyclerView) find(activity.getBinding().viewPager, XRecyclerView.class);
    }

    /**
     * The title of every unit row of the rent list, in order (rows are bound off screen as the
     * list would bind them when scrolled to).
     */
    public static List<String> unitTitles(MainActivity activity) {
        XRecyclerView list = rentList(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds a new holder for each position and binds it off screen, so rows not yet laid
            // out are read too. Every item must be a rent-unit row, because each binding is cast
            // to ItemRentUnitBinding.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ItemRentUnitBinding row = (ItemRentUnitBinding) ((BaseRecyclerAdapter.ViewHolder) holder).getBinding();
            titles.add(row.titleText.getText().toString());
        }
        return titles;
    }

    /**
     * Scrolls the list to its last row, which asks for the next page.
     */
    public static void scrollToEnd(MainActivity activity) {
        // Scrolls 100000 px down, far past any list length, so the last row is reached.
        rentList(activity).scrollBy(0, 100000);
    }

    /**
     * Whether the list shows its "no data" / "no network" header (false while it is off screen).
     */
    public static boolean noDataShown(MainActivity activity) {
        try {
            // The header stays in the list even when empty, so a layout height above zero is taken
            // to mean it is showing. When header finds no such child it throws AssertionError,
            // which counts as not shown.
            return header(activity, HeaderNoDataBinding.class).getRoot().getLayoutParams().height > 0;
        } catch (AssertionError offScreen) {
            return false;
        }
    }

    /**
     * The list's header of that binding (the list must show it: the headers come first).
     */
    public static <B extends ViewDataBinding> B header(MainActivity activity, Class<B> type) {
        XRecyclerView list = rentList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            try {
                // DataBindingUtil.bind throws IllegalArgumentException for a view not inflated
                // from a binding layout, and the catch moves on to the next child.
                ViewDataBinding binding = DataBindingUtil.bind(list.getChildAt(i));
                if (type.isInstance(binding)) {
                    return type.cast(binding);
                }
            } catch (IllegalArgumentException notABinding) {
                // the load-more footer or the trailing view
            }
        }
        throw new AssertionError("no header " + type.getSimpleName());
    }

    /**
     * Taps the first shown view with that text (or the clickable view holding it).
     */
    public static void tap(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbs parents until it reaches a clickable view, so some ancestor up to the root must
        // be clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the work the click posted run before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The page that the filter panel shows.
     */
    public static View openPanelPage(MainActivity activity) {
        // Runs pending work first so the panel's pages have their positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = (ViewPager) find(activity.getBinding().selectorPager, ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The open page is the child whose left edge equals the pager's horizontal scroll,
            // e.g. the second page of a 360 px wide pager sits at left 360 when scrollX is 360.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page open");
    }

    public static View findText(View view, String text) {
        // A hidden view and its whole subtree are skipped, and a match needs the full text to be
        // equal.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth-first, returning the view itself when it matches and null when nothing in its
     * subtree does.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
