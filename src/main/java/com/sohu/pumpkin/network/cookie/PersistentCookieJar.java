/*
 * Keeps OkHttp cookies in an in-memory collection mirrored by a persistor, shared through one
 * lazily created instance. The constructor seeds memory from storage. Responses merge cookies into
 * memory and store only the persistent ones. Requests first prune expired cookies from memory and
 * storage, then return those matching the URL. reload and removeCookiesFor rebuild memory from
 * storage, and clear empties both; the instance methods are synchronized because
 * MemoryCookieCollection does no locking of its own.
 */
package com.sohu.pumpkin.network.cookie;

import android.content.Context;

import com.sohu.pumpkin.network.cookie.persistence.CookiePersistor;
import com.sohu.pumpkin.network.cookie.persistence.DefaultCookiePersistor;
import com.sohu.pumpkin.network.cookie.store.CookieCollection;
import com.sohu.pumpkin.network.cookie.store.MemoryCookieCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements PersistentCookieStore {

    private CookieCollection cookies;

    private CookiePersistor persistor;
    /**
     * volatile ensures that a thread seeing a non-null instance in the unlocked check also sees
     * its fully initialized fields.
     */
    private static volatile PersistentCookieJar instance;

    private PersistentCookieJar(CookieCollection cookieCollection, CookiePersistor persistor) {
        this.cookies = cookieCollection;
        this.persistor = persistor;
        this.cookies.addAll(persistor.loadAll());
    }

    public static PersistentCookieJar getInstance(Context context) {
        if (instance == null) {
            synchronized (PersistentCookieJar.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from building two jars. The context matters only on this first
                    // call, and the persistor keeps its application context.
                    instance = new PersistentCookieJar(
                            new MemoryCookieCollection(),
                            new DefaultCookiePersistor(context.getApplicationContext())
                    );
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cookies.addAll(cookies);
        // Every received cookie stays in memory, but only those with persistent() true are written
        // to storage. The rest are lost on reload().
        persistor.saveAll(filterPersistentCookies(cookies));
    }

    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> removedCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        // expired cookies are dropped from memory and from storage
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();
            // Expiry is tested before the URL match, so every request prunes expired cookies for
            // all hosts, not only those for url.
            if (isExpired(currentCookie)) {
                removedCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        // Storage is updated once, after the loop, with every cookie pruned during it.
        persistor.removeAll(removedCookies);
        return validCookies;
    }

    private static boolean isExpired(Cookie cookie) {
        // A cookie counts as expired once expiresAt(), read as epoch milliseconds, is before the
        // current time.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * With MemoryCookieCollection this is a new list, so changing it does not alter the jar;
     * expired cookies stay in it until a request prunes them.
     */
    public synchronized List<Cookie> getCookies() {
        return cookies.getAll();
    }

    @Override
    public synchronized void reload() {
        cookies.clear();
        cookies.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        persistor.clear();
    }

    // removes the stored cookies that match the given url, then reloads the rest
    public synchronized void removeCookiesFor(String host) {
        String domain = host.endsWith("/")? host : host + "/";
        List<Cookie> matches = new ArrayList<>();
        for (Cookie cookie : cookies.getAll()) {
            if (cookie.matches(HttpUrl.parse(domain))){
                matches.add(cookie);
            }
        }
        // Memory is then rebuilt only from storage, so cookies that were never persisted do not
        // survive this call.
        cookies.clear();
        persistor.removeAll(matches);
        cookies.addAll(persistor.loadAll());
    }
}
