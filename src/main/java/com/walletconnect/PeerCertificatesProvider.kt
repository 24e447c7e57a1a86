/*
 * Returns the peer certificates of the held handshake, cast to X509Certificate; it throws if no
 * handshake is stored.
 */
package com.walletconnect

import java.security.cert.X509Certificate

internal class PeerCertificatesProvider(
    private val handshakeHolder: ServerCertificateHolder,
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        val peerCertificates =
            handshakeHolder.handshake!!.peerCertificates
        return peerCertificates.map { it as X509Certificate }
    }
}
