/*
 * Wraps the next interceptor's call in an android.os.Trace section named sectionName.
 */
package com.walletconnect;

import android.os.Trace;

public final class TraceSectionInterceptor implements Interceptor {
    public final String sectionName;
    public final ChainHandler delegate;

    public TraceSectionInterceptor(String sectionName, ChainHandler delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public final Object intercept(Invocation invocation) {
        String sectionName = this.sectionName;
        ChainHandler delegate = this.delegate;
        try {
            Trace.beginSection(sectionName);
            return delegate.next.intercept(invocation);
        } finally {
            // Ending the section in finally keeps begin and end paired on this thread, even when
            // the next interceptor throws.
            Trace.endSection();
        }
    }
}
