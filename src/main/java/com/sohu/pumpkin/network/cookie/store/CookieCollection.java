/*
 * Cookie holder that the jar fills with addAll, reads through getAll or iteration, and empties
 * with clear.
 */
package com.sohu.pumpkin.network.cookie.store;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookieCollection extends Iterable<Cookie>{

    void addAll(Collection<Cookie> cookies);

    List<Cookie> getAll();

    void clear();
}
