/*
 * Builds the connections screen's list on the IO context. Active WalletConnect sessions are
 * grouped by wallet address, and the browser's stored sites are added under the wallet their
 * provider maps to. Each address with a stored wallet becomes one section, which is posted to
 * mutableSessions; if no section remains, the screen is left. FormatConnectionsListCoroutine wraps
 * formatList so callers can launch it. removeSite deletes a site before running
 * DisableDAppCoroutine.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.walletConnect.SessionInfoDto

internal suspend fun WalletConnectViewModel.formatList() {
    withIoContext {
        val getList = walletConnectRepository.getActiveSessions()
        // sessions grouped by wallet address, in the order they were first seen
        val hashMap = linkedMapOf<String, MutableList<SessionInfoDto>>()
        // Each session joins the list for its connected wallet address, so a wallet with several
        // sites keeps them together.
        getList.forEach {
            val isFound = hashMap[it.connectedWalletsAddress]
            if (isFound == null) {
                hashMap[it.connectedWalletsAddress] = arrayListOf(it)
            } else {
                isFound.add(it)
            }
        }
        // The browser's connected sites, under the wallet the pages of their provider are given.
        val sites = linkedMapOf<String, MutableList<SessionItem>>()
        dAppRepository.getAllDApps().forEach { dApp ->
            val wallet = selectedWalletRepository.walletFor(AddressTypeEnum.fromInPageProviderString(dApp.provider)) ?: return@forEach
            // Adding an empty entry here gives a wallet that has browser sites but no sessions its
            // own section.
            hashMap.getOrPut(wallet.walletAddress) { arrayListOf() }
            val icon = "https://s2.googleusercontent.com/s2/favicons?domain=%1s&sz=128".format(dApp.siteDomain)
            sites.getOrPut(wallet.walletAddress) { arrayListOf() }
                .add(SessionItem(wallet.walletAddress, dApp.siteDomain, icon, dApp.siteDomain, dApp.id, false))
        }
        // Addresses with no matching wallet in the current snapshot yield null and are dropped.
        // Each section lists its sessions first, then its browser sites.
        val newList = hashMap.map {
            val findWallet =
                walletRepository.getWallets().value.find { wallet -> wallet.walletAddress == it.key }
            if (findWallet != null) {
                SectionItems(
                    ArrayList(it.value.map {
                        SessionItem(
                            it.connectedWalletsAddress,
                            it.siteUrl,
                            it.siteIcon,
                            it.siteName,
                            it.sessionTopic,
                        )
                    } + sites[it.key].orEmpty()),
                    WalletMappers.toTotalWalletModel(findWallet),
                )
            } else null
        }.filterNotNull()
        // With nothing left to show, the screen is left instead of posting an empty list.
        if (newList.isEmpty()) {
            onBackPressed()
        } else
            mutableSessions.postValue(newList)
    }
}

/** formatList as the coroutine its callers launch. */
class FormatConnectionsListCoroutine(private val viewModel: WalletConnectViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.formatList()
    }
}

/** A browser site the disconnect sheet confirmed: its stored connection is removed, then the list is listed anew. */
internal suspend fun WalletConnectViewModel.removeSite(id: String) {
    withIoContext {
        dAppRepository.getAllDApps().filter { it.id == id }.forEach { dAppRepository.deleteDApp(it) }
    }
    DisableDAppCoroutine(this)()
}
