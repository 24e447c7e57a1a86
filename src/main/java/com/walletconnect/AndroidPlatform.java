/*
 * Supplies Android-specific TLS and network-policy behaviour for a Platform. The constructor
 * builds an ordered list of socket adapters, keeps only those whose supportsTlsExtensions returns
 * true, and stores them in providers. configureTlsSocket and getSelectedProtocol each pick the
 * first adapter in that order whose isSupported accepts the socket and delegate to it, doing
 * nothing or returning null when none matches. Certificate chain cleaning prefers the platform's
 * X509TrustManagerExtensions and falls back to a cleaner built from a trust-root index.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidPlatform extends Platform {
    public static final Companion Companion = new Companion();
    /**
     * True only when Platform reports Android and the SDK level is at least 29; it is computed
     * once, when the class loads.
     */
    public static final boolean isAndroidSdkSupported;
    /**
     * Adapters that passed supportsTlsExtensions, in their original order, which decides the
     * winner in the lookups below.
     */
    public final ArrayList providers;

    static {
        Platform.INSTANCE.getClass();
        isAndroidSdkSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public static final class Companion {
    }

    public AndroidPlatform() {
        ModernSocketAdapter.FACTORY.getClass();
        Platform.INSTANCE.getClass();
        // The modern adapter is listed first and only on Android SDK 29 or later; otherwise its
        // slot is null and filterNotNull drops it, leaving the three wrapped factories in order.
        ArrayList adapters = ArrayUtils.filterNotNull(new SocketAdapter[]{(Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) ? new ModernSocketAdapter() : null, new SocketAdapterWrapper(Jdk9SocketAdapter.FACTORY), new SocketAdapterWrapper(ConscryptSocketAdapter.FACTORY), new SocketAdapterWrapper(OpenSslSocketAdapter.FACTORY)});
        ArrayList arrayList = new ArrayList<>();
        Iterator it = adapters.iterator();
        // Keep only the adapters that are usable on this device.
        while (true) {
            if (!it.hasNext()) {
                this.providers = arrayList;
                return;
            }
            Object next = it.next();
            if (((SocketAdapter) next).supportsTlsExtensions()) {
                arrayList.add(next);
            }
        }
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        ExtensionsCertificateChainCleaner extensionsCertificateChainCleaner;
        X509TrustManagerExtensions x509TrustManagerExtensions;
        // The X509TrustManagerExtensions constructor throws IllegalArgumentException for a trust
        // manager it cannot wrap; that case becomes null so the fallback below is used.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            extensionsCertificateChainCleaner = new ExtensionsCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        } else {
            extensionsCertificateChainCleaner = null;
        }
        if (extensionsCertificateChainCleaner != null) {
            return extensionsCertificateChainCleaner;
        }
        // Reached only when the extensions wrapper could not be built; the cleaner then works from
        // the trust manager's root index.
        return new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsSocket(SSLSocket sSLSocket, String str, List<? extends Protocol> list) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "protocols");
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                // The first adapter in providers order that accepts this socket wins, and later
                // matches are ignored.
                if (((SocketAdapter) obj).isSupported(sSLSocket)) {
                    break;
                }
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        // With no matching adapter the socket is left unconfigured and no error is raised.
        if (socketAdapter != null) {
            socketAdapter.configureSocket(sSLSocket, str, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        Object obj;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).isSupported(sSLSocket)) {
                break;
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sSLSocket);
        }
        // null means no adapter in providers supports this socket.
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isCleartextTrafficPermitted(String str) {
        Intrinsics.checkNotNullParameter(str, "hostname");
        // Defers to the system network security policy for this host; the NewApi suppression
        // covers this call.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}
