/*
 * Fetches assets for one network, passing null and a fixed limit of 200.
 */
package com.walletconnect

suspend fun ApiServiceCallDelegate.loadSingleContract(
    network: String, networkCount: Int,
) = service.fetchAssets(network, networkCount, null, limit = 200)
