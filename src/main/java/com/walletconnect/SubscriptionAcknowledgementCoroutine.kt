/*
 * Publishes the acknowledgement's a field through the relay client on each run call.
 */
package com.walletconnect

class SubscriptionAcknowledgementCoroutine(
    private val client: BaseRelayClient,
    private val acknowledgement: nc5.a.c.a_2
) {

    fun run() {
        client.publishSubscriptionAcknowledgement(acknowledgement.a)
    }
}
