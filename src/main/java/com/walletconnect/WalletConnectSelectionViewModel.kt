/*
 * Builds the wallet groups shown for the WalletConnect sessions picked by topic, loading them once
 * when the view model is created. refreshSessions keeps the active sessions whose topic was passed
 * in saved state. It reads the supported chain ids and the connected address from the first such
 * session and keeps the wallets with secrets on those chains. Wallets sharing an address form one
 * group. Groups are ordered by balance, the connected group is moved to the top, and the list is
 * posted to wallets.
 */
package com.walletconnect

import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

class WalletConnectSelectionViewModel(
    router: Router,
    state: SavedStateHandle,
    val walletConnectRepository: WalletConnectRepository,
    private val walletRepository: WalletRepository
) : BaseViewModel(router) {

    private val _wallets = MutableLiveState<List<WalletsListUiModel.WalletGroupUiModel>>()
    val wallets: MutableLiveState<List<WalletsListUiModel.WalletGroupUiModel>> = _wallets

    /**
     * A missing or non-list value gives an empty list. That matches no session, so every wallet is
     * filtered out and an empty list is posted.
     */
    val selectedTopics: List<String> by lazy {
        state.get<Any>("SELECTED_TOPICS") as? List<String> ?: emptyList()
    }

    init {
        launchTracked { refreshSessions() }
    }

    suspend fun refreshSessions() {
            withIoContext {
                val entities = walletRepository.getWallets().value
                val activeSessions = walletConnectRepository.getActiveSessions().filter {
                    selectedTopics.contains(it.sessionTopic)
                }
                // Entries look like "eip155:<chainId>", only the chain id is kept
                val supportedNetworkIds =
                    activeSessions.firstOrNull()?.supportedNetworkIds?.get("eip155")
                        ?.map { it.split(":").last() }
                // Only the first matching session counts; networks and addresses of any other
                // session are ignored.
                val connectedWalletsAddress =
                    activeSessions.firstOrNull()?.connectedWalletsAddress.orEmpty()
                // With no session, supportedNetworkIds is null and the check is false, so every
                // wallet is dropped. Example: "eip155:1" becomes "1", which matches a wallet whose
                // chainId is 1.
                val wallets = entities
                    .filter { !it.hasNoSecrets() && supportedNetworkIds?.contains(it.networkType.chainId.toString()) == true }
                    .map { WalletMappers.toTotalWalletModel(it) }

                // groupBy never yields an empty group, so reduce and first() on each group always
                // have an element.
                val groupDtos = wallets.groupBy { it.walletAddress }
                    .map {
                        // The add-network button shows when the group holds fewer wallets than there are
                        // release EVM networks, except for Venom groups.
                        WalletsListUiModel.WalletGroupUiModel(
                            ArrayList(it.value.sortedByDescending { it.totalValueUsd }
                                .map {
                                    // Every wallet is copied as primary. It is selected when its
                                    // address equals the connected one, ignoring case.
                                    WalletsListUiModel.WalletUiModel(
                                        wallet = it.copy(isPrimary = true),
                                        isSelected = it.walletAddress.equals(
                                            connectedWalletsAddress,
                                            true
                                        ), false
                                    )
                                }),
                            totalBalance = it.value.map { it.totalValueUsd }.reduce { acc, next ->
                                acc + next
                            },
                            addNetworkButton = NetworkTypeEnum.values()
                                .filter { it.isInReleaseGroup && it.networkGroup == AddressTypeEnum.EVM }.size > it.value.size
                                    && it.value.first().network.networkGroup != AddressTypeEnum.VENOM,
                            isVisible = null
                        )
                    }

                // Kotlin sorts are stable, so the second sort by balance leaves position deciding
                // only ties. Example: two groups with balance 5 keep lower-position-first order,
                // and a null position sorts first.
                val sortedList = groupDtos
                    .sortedWith { o1, o2 ->
                        compareValues(
                            o1.wallets.map { it.wallet.position }.firstOrNull(),
                            o2.wallets.map { it.wallet.position }.firstOrNull()
                        )
                    }
                    .sortedByDescending { it.totalBalance }
                    .toMutableList()
                // The group holding the connected wallet goes to the top
                val position = sortedList.indexOfFirst { it.wallets.firstOrNull()?.isSelected == true }
                // indexOfFirst gives -1 when no group is connected, and the order is kept. Only a
                // group's first wallet is checked, but all wallets in a group share the address.
                if (position >= 0) {
                    val selectedWallet = sortedList[position]
                    sortedList.removeAt(position)
                    sortedList.add(0, selectedWallet)
                }
                // postValue can be called from the background context.
                _wallets.postValue(sortedList)
                // Ends the loading that updateSessionWallets shows.
                resetState()
            }
    }
}
