package com.sohu.pumpkin.network.cookie;

import android.content.Context;

import com.sohu.pumpkin.network.cookie.persistence.CookiePersistor;
import com.sohu.pumpkin.network.cookie.persistence.DefaultCookiePersistor;
import com.sohu.pumpkin.network.cookie.store.CookieCollection;
import com.sohu.pumpkin.network.cookie.store.MemoryCookieCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.m;
import okhttp3.v;

/**
 * Process-wide instance. Cookies live in a memory set that is seeded from the persistor when the
 * instance is constructed.
 */
public class PersistentCookieJar implements PersistentCookieStore {

    private CookieCollection cookies;

    private CookiePersistor persistor;
    private static PersistentCookieJar instance;

    private PersistentCookieJar(CookieCollection cookieCollection, CookiePersistor persistor) {
        this.cookies = cookieCollection;
        this.persistor = persistor;
        this.cookies.addAll(persistor.loadAll());
    }

    /**
     * Holding the application context keeps the singleton from retaining the caller's context.
     */
    public static PersistentCookieJar getInstance(Context context) {
        if (instance == null) {
            synchronized (PersistentCookieJar.class) {
                if (instance == null) {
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
    public synchronized void a(v url, List<m> cookies) {
        this.cookies.addAll(cookies);
        // Every received cookie stays in memory, but only those with c() true are written to
        // storage. The rest are lost on reload().
        persistor.saveAll(filterPersistentCookies(cookies));
    }

    private static List<m> filterPersistentCookies(List<m> cookies) {
        List<m> persistentCookies = new ArrayList<>();
        for (m cookie : cookies) {
            if (cookie.c()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized List<m> a(v url) {
        List<m> removedCookies = new ArrayList<>();
        List<m> validCookies = new ArrayList<>();

        // expired cookies are dropped from memory and from storage
        for (Iterator<m> it = cookies.iterator(); it.hasNext(); ) {
            m currentCookie = it.next();
            if (isExpired(currentCookie)) {
                removedCookies.add(currentCookie);
                // Removing through the iterator avoids a ConcurrentModificationException on the
                // backing set.
                it.remove();
            } else if (currentCookie.a(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(removedCookies);
        return validCookies;
    }

    private static boolean isExpired(m cookie) {
        // A cookie counts as expired once d(), read as epoch milliseconds, is before the current
        // time.
        return cookie.d() < System.currentTimeMillis();
    }

    public List<m> getCookies() {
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
    public synchronized void retainCookiesFor(String host) {
        String domain = host.endsWith("/")? host : host + "/";
        List<m> matches = new ArrayList<>();
        for (m cookie : cookies.getAll()) {
            if (cookie.a(v.g(domain))){
                matches.add(cookie);
            }
        }
        // Memory is rebuilt from storage, so cookies that were never persisted are dropped as
        // well, not only the matches.
        cookies.clear();
        persistor.removeAll(matches);
        cookies.addAll(persistor.loadAll());
    }
}
