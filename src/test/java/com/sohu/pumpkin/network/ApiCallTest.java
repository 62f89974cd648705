/*
 * Drives the shop list view model and the shop use case against the local test server, and once
 * against a port with nothing listening. Requests run off the main thread and their results are
 * posted to the main looper, so every test polls through waitFor, which idles that looper between
 * checks. The dead-server test overwrites the base URL system property and reinitialises
 * ApiClient. tearDown writes the test server's URL back into the property after every test.
 */
package com.sohu.pumpkin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sohu.pumpkin.data.apmt.ApartmentShopUseCase;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.repository.ApartmentShopRepositoryImpl;
import com.sohu.pumpkin.search.shop.ApartmentShopListViewModel;
import com.sohu.pumpkin.testing.TestServer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * API calls as the app makes them: answered, refused by the server, and with no server at all.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        System.setProperty(TestServer.BASE_URL_PROPERTY, TestServer.get().baseUrl());
    }

    @Test
    public void shopListArrivesAndLoadingEnds() throws Exception {
        final ApartmentShopListViewModel model = new ApartmentShopListViewModel();
        model.refresh();
        // refresh sets loading before any answer can arrive, so this holds with no looper idling
        // yet.
        assertTrue(model.loading.get());

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !model.loading.get();
            }
        });
        assertFalse(model.shops.isEmpty());
        assertEquals(ApartmentShopListViewModel.STATE_NORMAL, model.emptyState.get());
    }

    @Test
    public void refusedShopReachesTheErrorHookWithTheServersCodeAndMessage() throws Exception {
        // The use case takes an RxAppCompatActivity, so an empty host activity is built and taken
        // through setup first.
        RxAppCompatActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ApartmentShopUseCase useCase = new ApartmentShopUseCase(activity,
                new ApartmentShopRepositoryImpl(RuntimeEnvironment.getApplication()));
        // Records the callbacks in order. The expected list holds a failure string and then
        // finish, so onResult must never run for the unknown shop.
        final List<Object> hooks = new ArrayList<>();
        useCase.execute(new NetworkCallback<ApartmentShop>() {
            @Override
            protected void onResult(ApartmentShop data) {
                hooks.add(data);
            }

            @Override
            protected void onFailure(ApiException e) {
                // Joins the code and the message with a space, so the server's code 1010 gives the
                // first string of the expected list below.
                hooks.add(e.getCode() + " " + e.getMessage());
            }

            @Override
            protected void onFinish() {
                hooks.add("finish");
            }
        }, new ApartmentShopUseCase.ShopParams("no-such-shop"));

        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hooks.contains("finish");
            }
        });
        List<Object> expected = new ArrayList<>();
        expected.add("1010 公寓不存在");
        expected.add("finish");
        assertEquals(expected, hooks);
    }

    @Test
    public void noServerGivesTheErrorState() throws Exception {
        // Binding port 0 picks a free port. Closing the socket at once leaves a URL where
        // connections are refused.
        ServerSocket socket = new ServerSocket(0);
        String deadUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        System.setProperty(TestServer.BASE_URL_PROPERTY, deadUrl);
        // Runs again after the property changes, so that the client is built against the dead URL.
        ApiClient.init(RuntimeEnvironment.getApplication());

        final ApartmentShopListViewModel model = new ApartmentShopListViewModel();
        model.refresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !model.loading.get();
            }
        });
        // A failed refresh ends loading in the error state with no shops.
        assertEquals(ApartmentShopListViewModel.STATE_ERROR, model.emptyState.get());
        assertTrue(model.shops.isEmpty());

        // loadMore leaves a failure to ApiObserver, which shows the message of code -1.
        model.loadMore();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the footer state becomes 1, the value this test expects once
                // loadMore has failed.
                return model.footerState.get() == 1;
            }
        });
        // The toast's view holds its text in the TextView with id android.R.id.message. It is read
        // from the latest toast Robolectric recorded.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("网络连接失败，请检查网络", toast.getText().toString());
    }

    public static class HostActivity extends RxAppCompatActivity {
    }

    /**
     * The request runs on the io thread; its answer is posted to the main looper, which runs it
     * when idled.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten-second limit. After it the final assertion fails with "timed out" instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // The sleep gives the io thread time to answer; idle then runs whatever it posted to
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }
}
