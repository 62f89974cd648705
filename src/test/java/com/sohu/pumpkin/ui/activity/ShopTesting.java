/*
 * Static helpers shared by screen tests. They pump the main looper until a condition holds, pick
 * started intents out of the shadow queue, and find shown text or views of a class in a view tree.
 * Other helpers tap the nearest clickable ancestor, lay out a RecyclerView tall enough to bind its
 * rows, and switch ApiClient between the shared server and a dead port. useNoServer and
 * useTheServer must be paired, since the base URL is a system property that outlives the test.
 */
package com.sohu.pumpkin.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.testing.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the shop, rent-list and push tests share: waiting for the server, the screens started,
 * the texts shown, and a server that is not there.
 */
final class ShopTesting {

    /**
     * No instances; everything here is static.
     */
    private ShopTesting() {
    }

    /** Runs what the main looper has due, layout frames included. */
    static void idle() {
        // Each call advances the main looper by 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Requests run on the io thread; their answers are posted to the main looper, run when idled.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so answers already posted are run before the
        // condition is first read.
        idle();
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.call());
    }

    /** The intent of the first activity of that class started from here since the last look. */
    static Intent startedActivity(Activity from, Class<?> type) {
        Intent intent;
        // getNextStartedActivity consumes the queue: intents of other classes passed over here are
        // gone for later calls. The method throws if the queue runs out without a match.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit ones, are skipped rather than failing
            // on null.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    static boolean textShown(View root, String text) {
        return findText(root, text) != null;
    }

    /** The first shown TextView with exactly this text. */
    static TextView findText(View root, String text) {
        List<TextView> found = findTexts(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown TextViews with exactly this text, in layout order. */
    static List<TextView> findTexts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // Hidden views are skipped together with their whole subtree, since isShown is false for
        // them and for all their descendants.
        if (root.isShown()) {
            if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
                found.add((TextView) root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(findTexts(((ViewGroup) root).getChildAt(i), text));
                }
            }
        }
        return found;
    }

    /** Taps the first text. */
    static void clickText(View root, String text) {
        click(findText(root, text), text);
    }

    /** Taps the text: the nearest view that reacts to a click, from the text up. */
    static void click(View view, String text) {
        // Walks up the parents until one has a click listener. At the top the parent is not a
        // View, so the walk ends with null.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Also fires when findText found nothing, because view is then null from the start.
        if (view == null) {
            throw new AssertionError("no tap on " + text);
        }
        view.performClick();
        // Idles after the click so the work it posted has run before the caller checks anything.
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findByClass(View root, Class<T> type) {
        // Depth-first with the root checked first; the first instance found is returned, or null.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findByClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list laid out tall enough for every row. */
    static <T extends RecyclerView> T laidOut(T list) {
        // Measured and laid out at exactly 480 by 6000 px, so the list binds child views for every
        // row that fits in that height instead of only a screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /** Points the app at a port where nothing answers; useTheServer undoes it. */
    static void useNoServer() throws Exception {
        // Same dead-port trick as in SearchActivityTest: bind a free port, then close it so
        // nothing listens there.
        ServerSocket socket = new ServerSocket(0);
        System.setProperty(TestServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        socket.close();
        ApiClient.init(RuntimeEnvironment.getApplication());
    }

    static void useTheServer() {
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
        ApiClient.init(RuntimeEnvironment.getApplication());
    }
}
