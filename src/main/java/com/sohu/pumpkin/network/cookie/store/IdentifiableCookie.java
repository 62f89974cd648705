package com.sohu.pumpkin.network.cookie.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.m;

/**
 * Wraps a cookie so that set membership uses a(), f(), g(), i() and e(). Two cookies matching on
 * all five replace each other in a set.
 */
class IdentifiableCookie {

    private m cookie;

    static List<IdentifiableCookie> decorate(Collection<m> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (m cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    IdentifiableCookie(m cookie) {
        this.cookie = cookie;
    }

    m getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie that = (IdentifiableCookie) other;
        return that.cookie.a().equals(this.cookie.a())
                && that.cookie.f().equals(this.cookie.f())
                && that.cookie.g().equals(this.cookie.g())
                && that.cookie.i() == this.cookie.i()
                && that.cookie.e() == this.cookie.e();
        }

    /**
     * This uses the same five fields as equals, so equal wrappers land in the same HashSet bucket.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.a().hashCode();
        hash = 31 * hash + cookie.f().hashCode();
        hash = 31 * hash + cookie.g().hashCode();
        hash = 31 * hash + (cookie.i() ? 0 : 1);
        hash = 31 * hash + (cookie.e() ? 0 : 1);
        return hash;
    }
}
