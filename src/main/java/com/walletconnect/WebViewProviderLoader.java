/*
 * Finds the WebView provider's class loader, calls its createWebViewProviderFactory entry point by
 * reflection and wraps the returned InvocationHandler in a typed factory proxy. FactoryHolder
 * builds that factory once, on first use of the holder, and falls back to EncoderRegistry2 when
 * the glue class is absent. ConverterHolder builds its converter from that factory, so first use
 * of ConverterHolder also initialises FactoryHolder.
 */
package com.walletconnect;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class WebViewProviderLoader {
    public static InvocationHandler createHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        // From API 28 the provider's class loader is available directly.
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            // Below API 28 the provider's class loader is reached through the hidden getFactory method.
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                Object factory = declaredMethod.invoke(null, new Object[0]);
                webViewClassLoader = factory.getClass().getClassLoader();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e2) {
                throw new RuntimeException(e2);
            } catch (InvocationTargetException e3) {
                throw new RuntimeException(e3);
            }
        }
        // The glue class is loaded without running its static initialisers, and its static factory
        // method is invoked with no receiver.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    public static final class ConverterHolder {
        public static final Logger2 converter;

        static {
            // Reading FactoryHolder.factory here forces the factory to be built first.
            converter = new Logger2(2, FactoryHolder.factory.getWebkitToCompatConverter());
        }
    }

    public static final class FactoryHolder {
        /**
         * The JVM runs class initialisation once, so every caller shares a single factory.
         */
        public static final WebViewProviderFactory factory = loadFactory();

        private static WebViewProviderFactory loadFactory() {
            InvocationHandler handler;
            try {
                handler = WebViewProviderLoader.createHandler();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (ClassNotFoundException e3) {
                return new EncoderRegistry2();
            } catch (NoSuchMethodException e4) {
                throw new RuntimeException(e4);
            }
            return new BoundaryWebViewProviderFactory((WebViewProviderFactoryBoundaryInterface) BoundaryInterfaceReflection.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler));
        }
    }
}
