/*
 * Builds the list of networks the user can pick, with each entry's checked state. Construction
 * reads the chosen address, the address group and the single-choice flag from the saved state. It
 * then collects the repository's network choices on an IO context. Every emission rebuilds the
 * whole list from NetworkTypeEnum and posts it to networks. A network stays checked if it is
 * either stored for the address or already in networkItems.
 */
package com.walletconnect

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

internal class NetworkSelectionViewModel2(
    router: Router,
    private val walletRepository: WalletRepository,
    private val state: SavedStateHandle
) : BaseViewModel(router) {

    @JvmField val mutableNetworks = MutableLiveData<List<NetworkItem>>()
    val networks: MutableLiveData<List<NetworkItem>> = mutableNetworks

    private val mutableLoadingVisibility = MutableLiveData<Int>()
    val loadingVisibility: MutableLiveData<Int> = mutableLoadingVisibility

    @JvmField val mutableNetworkGroups = MutableLiveData<Pair<String, List<NetworkTypeEnum>>>()
    val networkGroups: MutableLiveData<Pair<String, List<NetworkTypeEnum>>> = mutableNetworkGroups

    /**
     * Read once on first use; a missing SELECTED_ADDRESS key gives an empty string, and then no
     * stored choice counts as checked.
     */
    val selectedAddress: String by lazy {
        state.get<String>("SELECTED_ADDRESS").orEmpty()
    }

    /**
     * A missing NETWORK_GROUP key reaches fromString as an empty string, so the resulting group is
     * whatever AddressTypeEnum maps that to.
     */
    private val addressType by lazy {
        AddressTypeEnum.fromString(
            state.get<String>("NETWORK_GROUP").orEmpty()
        )
    }

    /**
     * Held as a Lazy object rather than a delegated property, so readers use .value; a missing key
     * means multi-choice mode.
     */
    @JvmField val isSingleState = lazy {
        state.get<Boolean>("IS_SINGLE_STATE") ?: false
    }

    /**
     * Items the user has checked so far; each rebuilt list keeps these checks by matching apiName.
     */
    @JvmField val networkItems = ArrayList<NetworkItem>()

    /** How many networks the user has checked (NetworkToggleAction). */
    @JvmField val mutableSelectedCount = MutableLiveData<Int>()

    init {
        launchTracked { withIoContext {
            // collectLatest cancels an unfinished rebuild as soon as a newer set of choices
            // arrives.
            walletRepository.getNetworkChoices().collectLatest { networkChoices ->

                val selectedNetworkTypes = if (selectedAddress.isNotEmpty()) {
                    networkChoices.filter { it.walletAddress == selectedAddress }.map { r ->
                        r.networkType
                    }
                } else {
                    listOf()
                }

                mutableLoadingVisibility.postValue(View.VISIBLE)

                // The apiNames are copied on the main thread, so the mapping below on the IO
                // context never reads the shared list directly.
                val checkedApiNames = withContext(Dispatchers.Main) {
                    networkItems.map { it.apiName }
                }

                // With addressType NONE every release-group network is listed; with any other
                // group only the release-group networks whose networkGroup equals it are listed.
                mutableNetworks.postValue(
                    NetworkTypeEnum.values().filter { r ->
                        r.isInReleaseGroup() && (r.networkGroup == addressType
                                || addressType == AddressTypeEnum.NONE)
                    }
                        .map { t ->
                            val isSelected = (selectedNetworkTypes.contains(t)
                                    || checkedApiNames.contains(t.apiName))

                            // isSelected fills both trailing flags, so every freshly built item
                            // starts with the two equal.
                            NetworkItem(
                                t.walletIcon,
                                // cell type depends on single-choice mode
                                if (isSingleState.value) 3 else 2,
                                t.networkName,
                                t.apiName,
                                isSelected,
                                isSelected
                            )
                        }
                )
            }
        }}

    }
}
