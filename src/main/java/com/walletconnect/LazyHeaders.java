/*
 * Source of HTTP headers that maps each header name to a list of HeaderFactory objects. On the
 * first getHeaders call it joins the non-empty values of each list with commas into one string per
 * name and caches that map. DefaultHeaders supplies a User-Agent entry taken from the http.agent
 * system property. Equality and hash follow the factory map, not the cache.
 */
package com.walletconnect;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeadersSource {
    /**
     * Set once, under the lock in getHeaders; volatile lets threads that read it without the lock
     * see the finished map.
     */
    public volatile Map<String, String> cachedHeaders;
    /**
     * The constructor wraps the caller's map in an unmodifiable view, so changes the caller makes
     * later still show through until the cache is built.
     */
    public final Map<String, List<HeaderFactory>> headers;

    public static final class DefaultHeaders {
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;
        public final Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;

        static {
            // A missing or empty property gives the same result, since TextUtils.isEmpty treats
            // null and "" alike, and the default map stays empty.
            String property = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(property)) {
                int length = property.length();
                StringBuilder sb = new StringBuilder(property.length());
                // Tab is the only control character kept; e.g. "a\tb\nc" keeps the tab and turns
                // the newline into '?'.
                for (int i = 0; i < length; i++) {
                    char ch = property.charAt(i);
                    // replace control and non-ASCII characters
                    if ((ch <= 31 && ch != '\t') || ch >= 127) {
                        ch = '?';
                    }
                    sb.append(ch);
                }
                property = sb.toString();
            }
            // The map holds at most the User-Agent entry and is made unmodifiable before it is
            // published.
            HashMap map = new HashMap(2);
            if (!TextUtils.isEmpty(property)) {
                map.put("User-Agent", Collections.singletonList(new StringHeaderFactory(property)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(map);
        }
    }

    /**
     * Factory that returns a fixed string; equality and hash use that string, so LazyHeaders built
     * from equal values compare equal.
     */
    public static final class StringHeaderFactory implements HeaderFactory {
        public final String value;

        public StringHeaderFactory(String str) {
            this.value = str;
        }

        @Override // com.walletconnect.HeaderFactory
        public final String buildHeader() {
            return this.value;
        }

        public final boolean equals(Object obj) {
            if (obj instanceof StringHeaderFactory) {
                return this.value.equals(((StringHeaderFactory) obj).value);
            }
            return false;
        }

        public final int hashCode() {
            return this.value.hashCode();
        }

        public final String toString() {
            return "StringHeaderFactory{value='" + this.value + "'}";
        }
    }

    public LazyHeaders(Map<String, List<HeaderFactory>> map) {
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override // com.walletconnect.HeadersSource
    public final Map<String, String> getHeaders() {
        // Double-checked locking: the first read skips the lock once the cache exists, and the
        // second check inside stops two threads that both saw null from building it twice.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaderMap());
                }
            }
        }
        return this.cachedHeaders;
    }

    /**
     * Calls buildHeader on each factory of a name in order and skips empty results. A comma
     * follows each kept value that is not last in the list, so values "a" and "b" give "a,b".
     * Names whose joined string is empty are left out.
     */
    public final HashMap buildHeaderMap() {
        HashMap map = new HashMap();
        for (Map.Entry<String, List<HeaderFactory>> entry : this.headers.entrySet()) {
            List<HeaderFactory> value = entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = value.size();
            for (int i2 = 0; i2 < size; i2++) {
                String header = value.get(i2).buildHeader();
                if (!TextUtils.isEmpty(header)) {
                    sb.append(header);
                    if (i2 != value.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String string = sb.toString();
            if (!TextUtils.isEmpty(string)) {
                map.put(entry.getKey(), string);
            }
        }
        return map;
    }

    /**
     * Only the factory maps are compared, so two instances are equal whether or not either has
     * built its cache.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    public final int hashCode() {
        return this.headers.hashCode();
    }

    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
