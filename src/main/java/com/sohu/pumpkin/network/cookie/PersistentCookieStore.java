package com.sohu.pumpkin.network.cookie;

import okhttp3.CookieJar;

/**
 * Extends CookieJar with reloading from storage and clearing both memory and storage.
 */
public interface PersistentCookieStore extends CookieJar {

    void reload();

    void clear();
}
