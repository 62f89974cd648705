/*
 * Stores cookies in memory as a HashSet of IdentifiableCookie wrappers, so it keeps at most one
 * cookie per name, domain, path, secure and hostOnly combination. addAll replaces older entries,
 * getAll copies them out, and the iterator unwraps entries while still letting callers remove
 * them. It does no locking of its own.
 */
package com.sohu.pumpkin.network.cookie.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class MemoryCookieCollection implements CookieCollection {

    private Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> cookies) {
        for (IdentifiableCookie identifiableCookie : IdentifiableCookie.decorate(cookies)) {
            // HashSet.add keeps an existing equal element, so the old entry is removed first.
            // Otherwise a cookie with a new value or expiry would be dropped and the stale one
            // kept.
            this.cookies.remove(identifiableCookie);
            this.cookies.add(identifiableCookie);
        }
    }

    @Override
    public List<Cookie> getAll() {
        // Builds a new list on each call, in the set's unspecified order.
        List<Cookie> activeCookies = new ArrayList<>();
        for (IdentifiableCookie identifiableCookie : cookies) {
            activeCookies.add(identifiableCookie.getCookie());
        }
        return activeCookies;
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    private class CookieIterator implements Iterator<Cookie> {

        private Iterator<IdentifiableCookie> delegate;

        public CookieIterator() {
            this.delegate = cookies.iterator();
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public Cookie next() {
            return delegate.next().getCookie();
        }

        /**
         * Removes the current entry from the backing set, which is how PersistentCookieJar prunes
         * expired cookies while iterating.
         */
        @Override
        public void remove() {
            delegate.remove();
        }
    }
}
