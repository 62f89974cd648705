package com.sohu.pumpkin.network.cookie.store;

import java.util.Collection;
import java.util.List;

import okhttp3.m;

/**
 * Its iterator must support remove, because PersistentCookieJar uses it to drop expired cookies.
 */
public interface CookieCollection extends Iterable<m>{

    void addAll(Collection<m> cookies);

    List<m> getAll();

    void clear();
}
