/*
 * Feeds Set-Cookie headers for one URL into the jar and reads back what it would send. The tests
 * cover replacement by name, expiry, reload from storage and removal by host. The jar comes from
 * getInstance and is shared, so setUp clears it before each test.
 */
package com.sohu.pumpkin.network.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    private static final HttpUrl URL = HttpUrl.parse("http://127.0.0.1:8080/user/login");

    private PersistentCookieJar jar;

    @Before
    public void setUp() {
        jar = PersistentCookieJar.getInstance(RuntimeEnvironment.getApplication());
        jar.clear();
    }

    /**
     * Parses each header against URL as a response would, then hands all of them to the jar in one
     * saveFromResponse call.
     */
    private void serverSets(String... headers) {
        List<Cookie> cookies = new ArrayList<>();
        for (String header : headers) {
            cookies.add(Cookie.parse(URL, header));
        }
        jar.saveFromResponse(URL, cookies);
    }

    /**
     * Turns the loadForRequest result into name=value strings so assertions compare plain text.
     */
    private List<String> sent() {
        List<String> pairs = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(URL)) {
            pairs.add(cookie.name() + "=" + cookie.value());
        }
        return pairs;
    }

    @Test
    public void keepsReplacesAndExpiresCookiesAsTheServerSetsThem() {
        serverSets("sid=first; Path=/", "city=1; Path=/; Max-Age=3600");
        assertEquals(2, sent().size());

        // A cookie with the same name and path replaces the old one, so the count stays at 2.
        serverSets("sid=second; Path=/");
        assertTrue(sent().contains("sid=second"));
        assertEquals(2, sent().size());

        // An Expires date in the past removes the city cookie, leaving only sid.
        serverSets("city=1; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        assertEquals(Arrays.asList("sid=second"), sent());
    }

    @Test
    public void onlyPersistentCookiesSurviveReload() {
        serverSets("sid=session; Path=/", "token=kept; Path=/; Max-Age=3600");

        // reload rebuilds the jar from storage. The sid cookie has neither Max-Age nor Expires, so
        // it is a session cookie and does not come back.
        jar.reload();

        assertEquals(Arrays.asList("token=kept"), sent());
    }

    @Test
    public void removeCookiesForDropsTheCookiesOfThatServer() {
        serverSets("token=kept; Path=/; Max-Age=3600");

        // Removal by host also reaches storage, so the cookie stays gone after the reload below.
        jar.removeCookiesFor("http://127.0.0.1:8080");

        assertTrue(sent().isEmpty());
        jar.reload();
        assertTrue(sent().isEmpty());
    }
}
