/*
 * Wraps a web message port that exists either as a platform WebMessagePort or as a support-library
 * boundary interface, and converts lazily between the two through the WebView provider's
 * converter. Each operation checks a feature. If the framework supports it, the platform port is
 * used. Otherwise, if the WebView provider supports it, the boundary port receives a delegating
 * invocation handler. If neither does, an unsupported exception is thrown.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import com.tradingview.lightweightcharts.runtime.WebMessageChannel$1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebMessagePortWrapper extends MessagePortBase {
    /**
     * Only one of these two fields is set by the constructor used. The other starts null, and
     * getBoundaryPort or getPlatformPort fills and caches it on first use.
     */
    public WebMessagePortBoundaryInterface mBoundaryInterface;
    public WebMessagePort mFrameworksPort;

    public WebMessagePortWrapper(WebMessagePort webMessagePort) {
        this.mFrameworksPort = webMessagePort;
    }

    public WebMessagePortWrapper(InvocationHandler invocationHandler) {
        this.mBoundaryInterface = BoundaryInterfaceReflection.castTo(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    /**
     * Converts each port to its framework form, which may trigger lazy conversion. A null ports
     * array stays null, and two ports give a two-element array in the same order.
     */
    public static WebMessage toWebMessage(WebMessageData webMessageData) {
        WebMessagePort[] webMessagePortArr;
        MessagePortBase[] messagePortBaseArr = webMessageData.ports;
        if (messagePortBaseArr == null) {
            webMessagePortArr = null;
        } else {
            webMessagePortArr = new WebMessagePort[messagePortBaseArr.length];
            for (int i = 0; i < messagePortBaseArr.length; i++) {
                webMessagePortArr[i] = messagePortBaseArr[i].getFrameworkPort();
            }
        }
        return new WebMessage(webMessageData.data, webMessagePortArr);
    }

    @Override
    public final WebMessagePort getFrameworkPort() {
        return getPlatformPort();
    }

    @Override
    public final InvocationHandler getInvocationHandler() {
        // Proxy.getInvocationHandler throws IllegalArgumentException if the boundary port is not a
        // proxy instance.
        return Proxy.getInvocationHandler(getBoundaryPort());
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void postMessage(WebMessageData messageData) {
        WebMessageFeature webMessageFeature = WebMessageFeature.WEB_MESSAGE_PORT_POST_MESSAGE;
        // Framework support is checked first, so the platform port is preferred whenever both
        // paths exist.
        if (webMessageFeature.isFrameworkSupported()) {
            getPlatformPort().postMessage(toWebMessage(messageData));
        } else if (webMessageFeature.isWebViewSupported()) {
            getBoundaryPort().postMessage(new BoundaryInterfaceReflection.DelegateInvocationHandler(new PostMessageAdapter(messageData)));
        } else {
            throw WebMessageFeature.unsupportedException();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void setWebMessageCallback(WebMessageChannel$1 callback) {
        WebMessageFeature webMessageFeature = WebMessageFeature.WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK;
        if (webMessageFeature.isFrameworkSupported()) {
            // The callback is wrapped in FrameworkCallbackWrapper on the framework path and in
            // CallbackAdapter on the WebView path, so the same caller callback serves both.
            getPlatformPort().setWebMessageCallback(new FrameworkCallbackWrapper(callback));
        } else if (webMessageFeature.isWebViewSupported()) {
            getBoundaryPort().setWebMessageCallback(new BoundaryInterfaceReflection.DelegateInvocationHandler(new CallbackAdapter(callback)));
        } else {
            throw WebMessageFeature.unsupportedException();
        }
    }

    // Lazily converts the framework port into its support-library boundary form.
    public final WebMessagePortBoundaryInterface getBoundaryPort() {
        if (this.mBoundaryInterface == null) {
            // Relies on mFrameworksPort being set, which holds when the wrapper was built from a
            // platform port.
            this.mBoundaryInterface = BoundaryInterfaceReflection.castTo(WebMessagePortBoundaryInterface.class, ((WebkitToCompatConverterBoundaryInterface) WebViewProviderLoader.ConverterHolder.converter.delegate).convertWebMessagePort(this.mFrameworksPort));
        }
        return this.mBoundaryInterface;
    }

    // Lazily converts the boundary port back into a framework port.
    public final WebMessagePort getPlatformPort() {
        if (this.mFrameworksPort == null) {
            this.mFrameworksPort = (WebMessagePort) ((WebkitToCompatConverterBoundaryInterface) WebViewProviderLoader.ConverterHolder.converter.delegate).convertWebMessagePort(Proxy.getInvocationHandler(this.mBoundaryInterface));
        }
        return this.mFrameworksPort;
    }
}
