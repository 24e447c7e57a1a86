/*
 * Wraps a web resource error from one of two sources: a platform WebResourceError, or an
 * InvocationHandler passed with the boundary interface class to BoundaryInterfaceReflection.a. In
 * the platform case, getBoundaryInterface builds the boundary interface on its first call by
 * converting the stored error through WebViewProviderLoader's converter, then reuses it.
 */
package com.walletconnect;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebResourceErrorAdapter extends WebResourceErrorAdapterBase {

    public WebResourceError webResourceError;

    public WebResourceErrorBoundaryInterface boundaryInterface;

    public WebResourceErrorAdapter(WebResourceError webResourceError) {
        this.webResourceError = webResourceError;
    }

    public WebResourceErrorAdapter(InvocationHandler invocationHandler) {
        this.boundaryInterface =
                BoundaryInterfaceReflection.a(WebResourceErrorBoundaryInterface.class, invocationHandler);
    }

    public final WebResourceErrorBoundaryInterface getBoundaryInterface() {
        // Only the first call converts; the handler constructor has already set this field, so on
        // that path webResourceError stays null and is never read here.
        if (this.boundaryInterface == null) {
            this.boundaryInterface =
                    BoundaryInterfaceReflection.a(
                            WebResourceErrorBoundaryInterface.class,
                            ((WebkitToCompatConverterBoundaryInterface) WebViewProviderLoader.INSTANCE.converter.impl)
                                    .convertWebResourceError(webResourceError));
        }
        return this.boundaryInterface;
    }
}
