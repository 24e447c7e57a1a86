/*
 * Collects wallet-connect events on the IO context with collectLatest, so a newer event cancels
 * handling of one still in progress. A request event is matched to a wallet by chain id and exact
 * address; on a match its params are rebuilt as proxy JSON and passed through browserRepository as
 * an EVM request to handleEvent. Without a match, a release-group chain with a known address gets
 * a network-switch request, and anything else disconnects the session. A session request event is
 * stored by site URL and opens a browser bottom-sheet dialog through mutableDialog.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.browser.InPageRequestDto
import fenbenia.digital.data.dto.browser.walletConnect.WalletConnectProxyDto
import fenbenia.digital.data.entities.DAppEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun WalletViewModel.subscribeWalletConnectEvents() = withIoContext {
    walletConnectRepository.getEvents().collectLatest { event ->
        when (event) {
            is WalletConnectEvent.RequestEvent -> {
                val request = event.request
                dappUrl = request.siteUrl

                // Takes the part after the first colon of the chain id, so "eip155:137" gives 137;
                // an empty chain id becomes null and so matches no wallet's chain id.
                val ethereumTypeEntity = request.chainId
                    .ifEmpty { null }
                    ?.split(":")?.get(1)?.toInt()

                val topic = request.requestTopic

                // Address comparison here is case-sensitive, unlike the fallback lookup below,
                // which ignores case.
                val walletConnectWallet = wallets.find {
                    ethereumTypeEntity == it.network.chainId && it.walletAddress == request.walletAddress
                }
                if (walletConnectWallet == null) {
                    val click = NetworkTypeEnum.values().filter { it.isInReleaseGroup }
                    // Only chains in the release group can trigger a network switch; this
                    // membership check also guarantees that the first() call below finds a
                    // matching enum value.
                    if (ethereumTypeEntity in click.map { it.chainId }) {
                        val tw = wallets.find { request.walletAddress.equals(it.walletAddress, true) }
                        if (tw != null) {
                            handleEvent(
                                WalletConnectEvent.NetworkRequest(
                                    NetworkTypeEnum.values()
                                        .first { ethereumTypeEntity == it.chainId }
                                        .apiName,
                                    request.requestId.toBigInteger()
                                ),
                                request.requestTopic,
                                tw
                            )
                        } else {
                            // The address is unknown in every case here, so the session is
                            // disconnected using the request id as a string.
                            disconnectSession(request.requestId.toString(), topic)
                        }
                    } else {
                        disconnectSession(request.requestId.toString(), topic)
                    }
                } else {
                    // If params parse as a JSON object that object is used as is; otherwise they
                    // are parsed as an array and copied element by element into a list, and text
                    // that is neither throws from JSONArray.
                    val inPageRequest = request.params

                    // Params come either as a JSON object or as a JSON array
                    val innerContent = inPageRequest
                        .runCatching { JSONObject(inPageRequest) }
                        .getOrNull()
                        ?: JSONArray(inPageRequest).let {
                            mutableListOf<Any?>().also { list ->
                                for (i in 0 until it.length()) {
                                    list.add(it.get(i))
                                }
                            }
                        }

                    // With HTML escaping disabled, characters such as < > & = stay literal in the
                    // proxy JSON instead of becoming unicode escapes.
                    val gson = GsonBuilder()
                        .apply {
                            disableHtmlEscaping()
                        }
                        .create()
                    val value = gson.toJson(
                        WalletConnectProxyDto(
                            method = request.method,
                            params = innerContent,
                            id = request.requestId
                        )
                    )

                    // The session topic serves as the dApp id and connectionTime is 0, so the
                    // entity exists only to format this request.
                    val requestC = browserRepository.formatEVMRequest(
                        DAppEntity(
                            id = topic,
                            siteDomain = dappUrl,
                            provider = "ethereum",
                            connectionTime = 0
                        ),
                        WalletMappers.toTotalWalletDto(walletConnectWallet),
                        inPageRequest,
                        InPageRequestDto(
                            id = request.requestId.toBigInteger(),
                            jsonrpc = "2.0",
                            method = request.method
                        ),
                        "ethereum",
                        request.siteUrl,
                        value
                    )
                    handleEvent(requestC, event.request.requestTopic, walletConnectWallet)
                }
            }

            is WalletConnectEvent.SessionRequestEvent -> {
                val session = event.session
                // Keyed by site URL, so a later session request from the same site replaces the
                // earlier one.
                sessionRequests[session.siteUrl] = session

                val dialogRequest = browserScreens.createBrowserFragment(
                    "",
                    "ethereum",
                    "https://" + session.siteUrl,
                    true,
                    true
                )
                // The cast throws ClassCastException if createBrowserFragment returns a different
                // fragment type.
                mutableDialog.postValue(dialogRequest as com.google.android.material.bottomsheet.BottomSheetDialogFragment)
            }
        }
    }
}
