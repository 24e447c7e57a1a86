package com.walletconnect

import fenbenia.digital.data.dto.browser.SuggestionDto

/** The browser's remote calls: a dApp's plain JSON-RPC request to a network, and the search suggestions. */
interface BrowserDataSource {
    /** Posts the raw JSON-RPC request to the network's url; the response body, or null when none came. */
    suspend fun sendRpcRequest(url: String, requestJson: String): String?

    suspend fun getSuggestionDtos(): List<SuggestionDto>
}
