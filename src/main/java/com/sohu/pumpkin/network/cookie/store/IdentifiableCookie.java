/*
 * Wrapper that gives OkHttp cookies an identity for hash-based sets. MemoryCookieCollection stores
 * only these wrappers, which lets a newer cookie take the place of an older one with the same
 * identity.
 */
package com.sohu.pumpkin.network.cookie.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Wraps a cookie so that set membership uses name(), domain(), path(), secure() and hostOnly().
 * Two cookies matching on all five replace each other in a set.
 */
class IdentifiableCookie {

    private Cookie cookie;

    /**
     * Returns one wrapper per cookie in iteration order, and duplicates in the input stay as
     * separate list entries.
     */
    static List<IdentifiableCookie> decorate(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie that = (IdentifiableCookie) other;
        // Anything that is not an IdentifiableCookie, null included, is unequal. value() and
        // expiresAt() are not compared, so a cookie with a new value or expiry equals the one it
        // supersedes.
        return that.cookie.name().equals(this.cookie.name())
                && that.cookie.domain().equals(this.cookie.domain())
                && that.cookie.path().equals(this.cookie.path())
                && that.cookie.secure() == this.cookie.secure()
                && that.cookie.hostOnly() == this.cookie.hostOnly();
        }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal wrappers land in the same
        // bucket. Starting from 17, each step computes 31 * hash + field, with secure and hostOnly
        // counted as 0 when true and 1 when false.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
