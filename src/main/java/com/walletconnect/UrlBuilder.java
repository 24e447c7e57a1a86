/*
 * Holds a URL as separate parts: scheme, user info, host, port, decoded path segments and
 * fragment. Query parameters live in the GenericData map entries. The constructors parse a string
 * or URL and decode each part, and buildUrl puts the parts back together, escaping them unless
 * rawPath is set. equals, hashCode and toString all go through buildUrl, so two builders are equal
 * only when their base data match and they produce the same string.
 */
package com.walletconnect;

import com.google.api.client.util.GenericData;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class UrlBuilder extends GenericData {

    /**
     * Escaper used only for the fragment in buildUrl.
     */
    public static final UrlEscaper URI_ESCAPER = new UrlEscaper("=&-_.!~*'()@:$,;/?:", false);

    /**
     * -1 means no port; buildUrl then leaves out ":port". URL.getPort also returns -1 when the URL
     * has no port.
     */
    public int port;

    public String scheme;

    public String host;

    /**
     * Decoded segments split on '/', so "/a/b" becomes ["", "a", "b"]; null when there is no path.
     */
    public ArrayList pathSegments;

    public String userInfo;

    public String fragment;

    /**
     * When true, buildUrl writes user info, path, query and fragment exactly as stored, with no
     * escaping.
     */
    public boolean rawPath;

    public UrlBuilder(String url) throws MalformedURLException {
        this(parseUrl(url));
    }

    public UrlBuilder(URL url) {
        String scheme = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();
        String path = url.getPath();
        String fragment = url.getRef();
        String query = url.getQuery();
        String userInfo = url.getUserInfo();
        this.port = -1;
        // Locale.US keeps the lowercasing independent of the device locale, for example Turkish
        // dotted and dotless i.
        this.scheme = scheme.toLowerCase(Locale.US);
        this.host = host;
        this.port = port;
        this.pathSegments = parsePath(path, false);
        this.rawPath = false;
        this.fragment = fragment == null ? null : CharEscaping.decode(fragment);
        if (query != null) {
            try {
                // Query parameters are parsed into this object's own map entries.
                QueryParser.parse(new StringReader(query), this, true);
            } catch (IOException ex) {
                StdlibUtils.propagate(ex);
                throw null;
            }
        }
        this.userInfo = userInfo == null ? null : CharEscaping.decode(userInfo);
    }

    public UrlBuilder() {
        this.port = -1;
    }

    /**
     * Wraps MalformedURLException in IllegalArgumentException, so callers of the string
     * constructor get an unchecked exception.
     */
    private static URL parseUrl(String url) throws MalformedURLException {
        try {
            return new URL(url);
        } catch (MalformedURLException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Entries with null values are skipped. A Collection value gives one name=value pair per
     * element under the same key, so {a=[1,2], b=null} appends "?a=1&a=2". The first flag carries
     * across calls so that only the first pair gets '?'.
     */
    public static void appendQueryParams(Set<Map.Entry<String, Object>> set, StringBuilder builder, boolean raw) {
        boolean first = true;

        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object object = entry.getValue();
            if (object != null) {
                String key = (String) entry.getKey();
                String s1;
                if (raw) {
                    s1 = key;
                } else {
                    s1 = CharEscaping.queryEscaper.escape(key);
                }
                if (object instanceof Collection) {
                    Iterator iterator2 = ((Collection) object).iterator();

                    while (iterator2.hasNext()) {
                        key = s1;
                        first = appendQueryParam(first, builder, s1, iterator2.next(), raw);
                        s1 = key;
                    }
                } else {
                    first = appendQueryParam(first, builder, s1, object, raw);
                }
            }
        }

    }

    /**
     * Writes '?' before the first pair and '&' before later ones. An empty value writes the name
     * alone with no '=', so an empty flag value yields "?flag". Returns false after any call, for
     * the next pair.
     */
    public static boolean appendQueryParam(boolean first, StringBuilder builder, String name, Object value, boolean raw) {
        if (first) {
            builder.append('?');
            first = false;
        } else {
            builder.append('&');
        }

        builder.append(name);
        String s1 = value.toString();
        String s;
        if (raw) {
            s = s1;
        } else {
            s = CharEscaping.queryEscaper.escape(s1);
        }

        if (s.length() != 0) {
            builder.append('=');
            builder.append(s);
        }

        return first;
    }

    /**
     * Returns null for a null or empty path. Otherwise it splits on '/' and URL-decodes each piece
     * as UTF-8 unless raw is set. A trailing slash gives an empty last piece: "a/" becomes ["a",
     * ""].
     */
    public static ArrayList parsePath(String path, boolean raw) {
        if (path != null && path.length() != 0) {
            ArrayList pieces = new ArrayList();
            boolean indexOfFirstString = true;
            int prev = 0;

            while (indexOfFirstString) {
                int next = path.indexOf(47, prev);
                indexOfFirstString = next != -1;
                String pathPiece;
                if (indexOfFirstString) {
                    pathPiece = path.substring(prev, next);
                } else {
                    pathPiece = path.substring(prev);
                }

                String encodedPathPiece = pathPiece;
                if (!raw && encodedPathPiece != null) {
                    // Literal '+' characters are kept instead of turning into spaces.
                    try {
                        encodedPathPiece = URLDecoder.decode(encodedPathPiece.replace("+", "%2B"), StandardCharsets.UTF_8.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                }

                pieces.add(encodedPathPiece);
                // After the last piece next is -1, but the loop has already ended, so the reset
                // prev is never used.
                prev = next + 1;
            }

            return pieces;
        } else {
            return null;
        }
    }

    /**
     * Joins segments with '/', and empty segments add only their separator, so ["", "a"] becomes
     * "/a". Needs pathSegments to be non-null, which buildUrl checks before calling.
     */
    public final void appendPath(StringBuilder builder) {
        int n = this.pathSegments.size();

        for (int i2 = 0; i2 < n; ++i2) {
            String pathSegment = (String) this.pathSegments.get(i2);
            if (i2 != 0) {
                builder.append('/');
            }

            if (pathSegment.length() != 0) {
                if (!this.rawPath) {
                    pathSegment = CharEscaping.pathSegmentEscaper.escape(pathSegment);
                }

                builder.append(pathSegment);
            }
        }

    }

    public final String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        boolean raw = this.rawPath;
        StringBuilder hostUrl = new StringBuilder();
        String scheme = this.scheme;
        // Scheme and host must be set; a builder from the no-arg constructor that never set them
        // throws NullPointerException here.
        scheme.getClass();
        hostUrl.append(scheme);
        hostUrl.append("://");
        if (this.userInfo != null) {
            hostUrl.append(raw ? this.userInfo : CharEscaping.userInfoEscaper.escape(this.userInfo));
            hostUrl.append('@');
        }

        String host = this.host;
        host.getClass();
        hostUrl.append(host);
        int port = this.port;
        if (port != -1) {
            hostUrl.append(':');
            hostUrl.append(port);
        }

        urlBuilder.append(hostUrl.toString());
        StringBuilder pathBuilder = new StringBuilder();
        if (this.pathSegments != null) {
            this.appendPath(pathBuilder);
        }

        appendQueryParams(this.entrySet(), pathBuilder, raw);
        if (this.fragment != null) {
            pathBuilder.append('#');
            pathBuilder.append(raw ? this.fragment : URI_ESCAPER.escape(this.fragment));
        }

        urlBuilder.append(pathBuilder.toString());
        return urlBuilder.toString();
    }

    @Override
    public final GenericData set(String key, Object value) {
        // Returns this same builder, so calls can be chained.
        return (UrlBuilder) super.set(key, value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!super.equals(o)) {
            return false;
        } else if (!(o instanceof UrlBuilder)) {
            return false;
        } else {
            UrlBuilder other = (UrlBuilder) o;
            String url1 = this.buildUrl();
            String url2 = other.buildUrl();
            return url1.equals(url2);
        }
    }

    @Override
    public final int hashCode() {
        String s = this.buildUrl();
        return s.hashCode();
    }

    @Override
    public final String toString() {
        return this.buildUrl();
    }

    @Override
    public final UrlBuilder clone() {
        // Copies the segment list so that later edits to the clone's path do not change this
        // builder's path.
        UrlBuilder urlBuilder = (UrlBuilder) super.clone();
        if (this.pathSegments != null) {
            urlBuilder.pathSegments = new ArrayList(this.pathSegments);
        }

        return urlBuilder;
    }
}
