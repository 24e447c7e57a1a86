/*
 * Publishes each given acknowledgement through a new SubscriptionAcknowledgementCoroutine inside
 * supervisorScope.
 */
package com.walletconnect

import kotlinx.coroutines.supervisorScope

class SubscriptionRequestCoroutine(
    private val client: BaseRelayClient
) {

    suspend fun run(acknowledgement: nc5.a.c.a_2) {
        // If the publish call itself throws, the caller still gets the exception.
        supervisorScope {
            SubscriptionAcknowledgementCoroutine(
                client = client,
                acknowledgement = acknowledgement
            ).run()
        }
    }
}
