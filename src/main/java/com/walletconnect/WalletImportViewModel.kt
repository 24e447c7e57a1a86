/*
 * Drives a wallet import screen whose mode comes from saved-state arguments: an account index to
 * derive from the stored mnemonic, a target address to unlock, or a free import. Init publishes
 * the starting network and screen state, and for an account index it derives that account's
 * address. A wallet-list flow keeps an in-memory copy that validateInput and submitImport use to
 * find duplicates. The UI fills addressInput and walletName, then calls validateInput to classify
 * the text, switch network and emit validation, finish, found-name or navigation results.
 * submitImport then stores or updates a wallet entity and leaves the screen.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * ViewModel that drives the wallet import screen.
 *
 * It validates user input, resolves the corresponding wallet address, and finalises
 * the import operation once the user has provided the required information.
 */
class WalletImportViewModel(
    router: Router,
    val walletRepository: WalletRepository,
    val walletGeneratorRepository: WalletGeneratorRepository,
    private val walletScreens: WalletScreens,
    val localStorage: LocalStorage,
    val encryptor: StringCodec,
    state: SavedStateHandle
) : BaseViewModel(router) {

  //-------------------------------------------------------------------------------------------
  // Dependencies & state backing fields
  //-------------------------------------------------------------------------------------------
  private val navigationRouter: Router = router
  /**
   * Set when the screen opens for an account derived from the stored mnemonic; it makes init
   * derive that account, and it makes submitImport save a derivation path and the mnemonic instead
   * of flagging the wallet as imported.
   */
  val walletIndex: Int? = state.get<Int>("WALLET_INDEX")
  /**
   * When non-empty, validateInput runs in unlock mode and accepts only a private key deriving
   * exactly this address, or a mnemonic.
   */
  val importAddress: String? = state.get<String>("IMPORT_WALLET_ADDRESS")
  var addressInput = ""
  var walletName = ""
  var networkType = NetworkTypeEnum.VENOM_T
  /**
   * Pair whose second element is used as the address (title, lookups) and whose first is saved as
   * the wallet's key; submitImport prefers it over deriving from addressInput.
   */
  var resolvedAddress: Pair<String, String>? = null
  /**
   * Cleared and refilled on each emission of the repository's wallet flow; stays empty until the
   * first emission arrives.
   */
  val wallets = ArrayList<TotalWalletModel>()

  //-------------------------------------------------------------------------------------------
  // Observable state exposed to the UI layer
  //-------------------------------------------------------------------------------------------
  val loadingState = MutableLiveData<Boolean>()
  val loading: MutableLiveData<Boolean> get() = loadingState

  private val networkState = MutableLiveData<NetworkTypeEnum>()
  val network: MutableLiveData<NetworkTypeEnum> get() = networkState

  private val addressFoundEvent = SingleLiveEvent<String>()
  val addressFound: SingleLiveEvent<String> get() = addressFoundEvent

  private val finishEvent = SingleLiveEvent<Unit>()
  val finish: SingleLiveEvent<Unit> get() = finishEvent

  val validationState = MutableLiveData<Pair<Boolean, String>>()
  val validation: MutableLiveData<Pair<Boolean, String>> get() = validationState

  val titleState = MutableLiveData<String>()
  val title: MutableLiveData<String> get() = titleState

  private val importState = MutableLiveData<ImportState>()
  val importStateLive: MutableLiveData<ImportState> get() = importState

  init {
    // Determine initial network type from arguments (if provided) or fall back to defaults
    val importNetworkType = state.get<String>("IMPORT_NETWORK_TYPE")
    // A missing argument or an api name findByApiName cannot match falls back to VENOM_T.
    networkType = importNetworkType?.let { NetworkTypeEnum.findByApiName(it) } ?: NetworkTypeEnum.VENOM_T
    networkState.value = networkType

    // Apply the selected network; an existing wallet re-derives its address for it
    val selectedNetwork = networkType
    if (walletIndex != null) {
      launchTracked {
        // Without a stored mnemonic nothing is derived and resolvedAddress stays null.
        val mnemonic = localStorage.getMnemonic() ?: return@launchTracked
        resolvedAddress = walletGeneratorRepository.generateWallet(walletIndex, mnemonic, selectedNetwork)
      }
    }
    networkType = selectedNetwork
    networkState.value = selectedNetwork

    launchSafe(null) {
        if (walletIndex == null) {
          // Without an account index, the screen starts as Invalid for a free import, or as
          // NoAddress when a target address waits to be unlocked.
          val initialState = if (importAddress.isNullOrEmpty()) {
            ImportState.ImportStateInvalid
          } else {
            ImportState.ImportStateNoAddress
          }
          importState.postValue(initialState)
          return@launchSafe
        }

        showLoading()
        // With no stored mnemonic this returns after showLoading, posting neither title nor Loaded
        // state.
        val mnemonic = localStorage.getMnemonic() ?: return@launchSafe
        resolvedAddress = walletGeneratorRepository.generateWallet(walletIndex, mnemonic, networkType)
        // The title gets the full derived address, while Loaded below gets its abbreviated form.
        titleState.postValue(resolvedAddress?.second ?: "")
        resetState()
        val abbreviatedAddress = resolvedAddress?.second?.abbreviateMiddle().orEmpty()
        importState.postValue(ImportState.ImportStateLoaded(abbreviatedAddress))
    }

    launchSafe(null) {
        // collectLatest cancels the running block when a newer list arrives, so wallets follows
        // the latest emission.
        walletRepository.getWallets().collectLatest { walletList ->
          wallets.clear()
          wallets.addAll(walletList.map { WalletMappers.toTotalWalletModel(it) })

          if (!importAddress.isNullOrEmpty()) {
            // Re-posts the stored wallet's name on every list change while its address equals the
            // target.
            val match = wallets.firstOrNull { it.walletAddress == importAddress }
            match?.let { addressFoundEvent.postValue(it.name) }
          }
        }
    }
  }

  //-------------------------------------------------------------------------------------------
  // Import validation and orchestration helpers
  //-------------------------------------------------------------------------------------------
  fun validateInput() {
    if (importAddress.isNullOrEmpty()) {
      if (walletRepository.isValidPrivateKey(addressInput)) {
        // A valid private key is treated as an ETH key, so the network switches before any lookup.
        networkType = NetworkTypeEnum.ETH
        networkState.postValue(networkType)
        // A new account's key was derived on the network the screen opened with: the account is derived again on ETH.
        if (walletIndex != null) {
          launchTracked { NetworksSelectedCoroutine(this@WalletImportViewModel, networkType).invokeSuspend() }
          return
        }

        // Only ETH wallets can match below, since networkType was just set to ETH.
        val derivedAddress = walletGeneratorRepository.addressFromPrivateKey(addressInput.parseHexBigInteger()!!)
        val existingWallet = wallets.firstOrNull {
          it.network == networkType && it.walletAddress == derivedAddress
        }

        // A match that already holds a key needs no import, so the screen finishes; a keyless
        // match is reported by name and the key is still offered.
        if (existingWallet != null && !existingWallet.pKey.isNullOrEmpty()) {
          finishEvent.postValue(Unit)
          return
        }

        existingWallet?.let { addressFoundEvent.postValue(it.name) }
        // true marks the input as a key; the address path below posts false.
        validationState.postValue(Pair(true, derivedAddress.abbreviateMiddle()))
        return
      }

      val addrType = walletRepository.detectAddressType(addressInput)
      // detectAddressType yields a pair of validity and address type, both cast here.
      val isValidAddress = addrType.first as Boolean
      if (!isValidAddress) {
        // Text that is not an address but has exactly 12 space-separated words goes to the
        // mnemonic import route; a doubled space adds an empty word and changes the count.
        // Anything else only clears loading.
        val words = addressInput.split(" ")
        if (words.size == 12) {
          navigationRouter.navigateTo(walletScreens.createImportRoute(addressInput))
          return
        }
        loadingState.value = false
        return
      }

      val type = addrType.second as AddressTypeEnum
      if (type == AddressTypeEnum.EVM) {
        networkType = NetworkTypeEnum.ETH
        networkState.postValue(networkType)
        // Example: "ab12" becomes "0xab12", so the duplicate lookup and a later save use the
        // prefixed form.
        val normalized = if (addressInput.substring(0, 2) != "0x") {
          "0x${addressInput}"
        } else {
          addressInput
        }
        addressInput = normalized
      }

      if (type == AddressTypeEnum.VENOM) {
        networkType = NetworkTypeEnum.VENOM_T
        networkState.postValue(networkType)
      }

      // The network chosen just above is part of the match, so the same address on another network
      // is no duplicate.
      val existingWallet = wallets.firstOrNull {
        it.network == networkType && it.walletAddress == addressInput
      }

      if (existingWallet != null) {
        finishEvent.postValue(Unit)
        return
      }

      // false marks an address; the key path above posts true.
      validationState.postValue(Pair(false, addressInput.abbreviateMiddle()))
      return
    }

    // Unlock mode: a key that derives another address falls through to clearing loading.
    if (walletRepository.isValidPrivateKey(addressInput)) {
      val derivedAddress = walletGeneratorRepository.addressFromPrivateKey(addressInput.parseHexBigInteger()!!)
      sendEvent(TrackingEvent(false, true))
      if (derivedAddress == importAddress) {
        submitImport()
        return
      }
    } else if (walletRepository.isValidMnemonic(addressInput)) {
      sendEvent(TrackingEvent(true, false))
      // Copied first so later edits to addressInput do not change what the collector receives.
      val input = addressInput
      launchTracked { ImportWalletByMnemonicCollector(this@WalletImportViewModel, input).collect() }
      return
    }

    // Reached for unrecognised input or a key for another address.
    loadingState.value = false
  }

  fun navigateToWalletScreen() {
    // Account-index screens always pass NONE; otherwise the type comes from the current input.
    val addrType = if (walletIndex != null) {
      AddressTypeEnum.NONE
    } else {
      walletRepository.detectAddressType(addressInput).second as AddressTypeEnum
    }

    navigationRouter.navigateTo(walletScreens.createWalletScreenRoute(addrType))
  }

  fun submitImport() {
    // With no network published yet, the call does nothing.
    val currentNetwork = networkState.value ?: return

    launchSafe("wallet creation") {
        showLoading()
        val addrType = walletRepository.detectAddressType(addressInput)
        val isValidAddress = addrType.first as Boolean
        // A valid address is saved without a key: the fourth slot is null here, while the key path
        // below fills it with walletInfo.first.
        if (isValidAddress) {
          val type = addrType.second as AddressTypeEnum
          val canonicalAddress = if (type == AddressTypeEnum.EVM) {
            walletGeneratorRepository.normalizeAddress(addressInput)
          } else {
            addressInput
          }

          // Captured before walletName is defaulted, so the event reports whether the user typed a
          // name.
          val nameWasEmpty = walletName.isEmpty()
          if (walletName.isEmpty()) {
            walletName = canonicalAddress.abbreviateMiddle()
          }

          val walletEntity = WalletEntity(
              "",
              null,
              canonicalAddress.stripHexPrefix(),
              null,
              currentNetwork.apiName,
              true,
              canonicalAddress,
              walletName,
              "",
              null
          )

          val created = walletRepository.saveWalletEntity(walletEntity)

          // A failed save resets state and stops before the dialog and event.
          if (!created) {
            resetState()
            return@launchSafe
          }

          showDialog(
              DialogParams(
                  1,
                  dialogTitleId = fenbenia.digital.R.string.ReadOnlyWallets_Dialog_Title,
                  dialogMessage = fenbenia.digital.R.string.ReadOnlyWallets_Dialog_Message,
                  positiveButton = fenbenia.digital.R.string.ButtonTitle_Continue
              ),
              object : ResultListener {
                override fun onStatus(result: Int) {
                  // Any dialog status leaves the screen.
                  onBackPressed()
                }

                override fun onResult(data: Bundle) = Unit
              }
          )

          sendEvent(
              ImportNavEvent(
                  3,
                  nameWasEmpty,
                  listOf(networkType.apiName),
                  true,
                  0
              )
          )
        }

        // Runs after the address path too; input that is not a valid private key resets state and
        // ends here.
        if (!walletRepository.isValidPrivateKey(addressInput)) {
          resetState()
          return@launchSafe
        }

        // A pair derived from the mnemonic in init takes precedence over deriving from
        // addressInput.
        val walletInfo = resolvedAddress ?: walletGeneratorRepository.fromPrivateKey(addressInput)
        val finalWalletName = walletName.ifEmpty { (walletInfo.second as String).abbreviateMiddle() }
        // A match on network and derived address decides between inserting a new entity and
        // updating the stored one.
        val existingWallet = wallets.firstOrNull {
          it.network == networkType && it.walletAddress == walletInfo.second
        }

        val customName = walletIndex?.let { idx ->
          walletGeneratorRepository.getDerivationPath(networkType, idx)
        }

        // Only account-index imports carry the stored mnemonic; an empty string selects
        // walletInfo.second below.
        val rawAddress = if (walletIndex != null) {
          localStorage.getMnemonic().orEmpty()
        } else {
          ""
        }

        // With a stored value, a null from resolveWalletName resets the state and returns.
        val importedAddress = if (rawAddress.isNotEmpty()) {
          // A null from deriveAddress resets state and stops before anything is written.
          val resolved = walletGeneratorRepository.deriveAddress(rawAddress)
          if (resolved != null) resolved else {
            resetState()
            return@launchSafe
          }
        } else {
          walletInfo.second as String
        }

        // The prefix-stripped address fills the third slot; the full address from walletInfo fills
        // the seventh.
        val normalizedImportedAddress = importedAddress.stripHexPrefix()

        if (existingWallet == null) {
          // Flagged as imported only without an account index; a failed save resets state and
          // stops.
          val newWalletSaved = walletRepository.saveWalletEntity(
              WalletEntity(
                  "",
                  customName,
                  normalizedImportedAddress,
                  walletInfo.first as String,
                  currentNetwork.apiName,
                  walletIndex == null,
                  walletInfo.second,
                  finalWalletName,
                  rawAddress,
                  null
              )
          )

          if (!newWalletSaved) {
            resetState()
            return@launchSafe
          }
        } else {
          // The stored wallet keeps its record but gains the key, name, import flag, derivation
          // path and, for an account index, the stored mnemonic.
          walletRepository.updateWallet(
              WalletMappers.toTotalWalletDto(existingWallet).copy(
                  pKey = walletInfo.first as String,
                  name = finalWalletName,
                  isImported = walletIndex == null,
                  derivationPath = customName,
                  mnemonic = if (walletIndex == null) {
                    ""
                  } else {
                    localStorage.getMnemonic().orEmpty()
                  }
              ),
              true
          )
        }

        // Free imports send ImportNavEvent, account-index imports WalletEvent3 with the index;
        // both report whether walletName is empty, which is false when the address path above
        // defaulted it.
        if (walletIndex == null) {
          sendEvent(
              ImportNavEvent(
                  1,
                  walletName.isEmpty(),
                  listOf(networkType.apiName),
                  false,
                  0
              )
          )
        } else {
          sendEvent(
              WalletEvent3(
                  walletIndex,
                  listOf(networkType.apiName),
                  walletName.isEmpty()
              )
          )
        }

        // Leaves the screen first, then resets state.
        onBackPressed()
        resetState()
    }
  }
}
