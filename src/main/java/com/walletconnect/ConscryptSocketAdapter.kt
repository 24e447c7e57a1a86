/*
 * Configures TLS on Conscrypt-backed sockets. Each method first checks that the socket belongs to
 * Conscrypt; for any other socket it returns null or does nothing. FACTORY lets a deferred adapter
 * create this adapter only when the platform prefers Conscrypt and the given socket is a Conscrypt
 * socket.
 */
package com.walletconnect

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

/**
 * Conscrypt 소켓 어댑터.
 */
class ConscryptSocketAdapter internal constructor() : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets get null, the same answer as when no protocol is selected.
        return if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            // Session tickets are enabled first, then ALPN names converted by
            // Platform.alpnProtocolNames are set on the same socket.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                Platform.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    override fun isSupported(): Boolean = PlatformSupport.supportsTlsExtensions

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return PlatformSupport.isConscryptPreferred &&
                        Conscrypt.isConscrypt(sslSocket)
            }

            // The adapter has no fields, so each matched socket can get a new one.
            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
