/*
 * Wraps a safe-browsing response in one of two forms: the platform SafeBrowsingResponse, or a
 * boundary interface obtained by casting an InvocationHandler through BoundaryInterfaceReflection.
 * Each constructor sets only its own field and leaves the other null.
 */
package com.walletconnect;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseAdapter extends BaseMarker {
    public SafeBrowsingResponse response;
    public SafeBrowsingResponseBoundaryInterface boundaryInterface;

    public SafeBrowsingResponseAdapter(SafeBrowsingResponse response) {
        this.response = response;
    }

    public SafeBrowsingResponseAdapter(InvocationHandler invocationHandler) {
        this.boundaryInterface = (SafeBrowsingResponseBoundaryInterface) BoundaryInterfaceReflection.castToSuppLibClass(SafeBrowsingResponseBoundaryInterface.class, invocationHandler);
    }
}
