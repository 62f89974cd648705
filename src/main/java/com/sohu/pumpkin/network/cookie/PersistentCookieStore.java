package com.sohu.pumpkin.network.cookie;

import okhttp3.n;

/**
 * Extends n with reloading from storage and clearing both memory and storage.
 */
public interface PersistentCookieStore extends n {

    void reload();

    void clear();
}
