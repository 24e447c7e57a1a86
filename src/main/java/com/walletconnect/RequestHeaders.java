/*
 * Wraps a map from header names to value lists, with one AtomicLong counter shared by all
 * instances.
 */
package com.walletconnect;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestHeaders {
    public static final AtomicLong idCounter = new AtomicLong();
    public final Map<String, List<String>> headers;

    public RequestHeaders(long j, RequestSpec spec, long j2) {
        // Collections.emptyMap is immutable, so headers built this way cannot be added to.
        this(Collections.emptyMap());
        Uri uri = spec.uri;
    }

    public RequestHeaders(Map map) {
        this.headers = map;
    }
}
