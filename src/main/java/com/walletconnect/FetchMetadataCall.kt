/*
 * Loads a token id's events by delegating straight to the API's metadata fetch.
 */
package com.walletconnect

suspend fun OpenSeaDataSourceImpl.loadEventsByTokenId(tokenId: String) = api.fetchMetadataCall(tokenId)
