/*
 * Contract for cookie storage: load every stored cookie, save or remove a collection, or wipe the
 * store.
 */
package com.sohu.pumpkin.network.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Storage of the persistent cookies behind PersistentCookieJar.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
