/*
 * Creates an account from the wallets picked on the import preview and stores them locally, on the
 * IO context. The outer invoke only switches context, and the inner class does the work. It sends
 * one request item per wallet to the account API, turns the returned wallets into entities and
 * saves them. On success it offers a backup dialog whose callback picks the next screen, and every
 * exit after the loading state is posted resets the UI state.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import android.os.Bundle
import fenbenia.digital.R
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.domain.NetworkTypeEnum

class ImportWalletsSaveCoroutine(private val viewModel: ImportWalletsPreviewViewModel) {

    suspend operator fun invoke() = withIoContext {
        ImportWalletsSaveCoroutine.SaveSelectedWalletsCoroutine(viewModel).invoke()
    }

    class SaveSelectedWalletsCoroutine(private val model: ImportWalletsPreviewViewModel) {
        suspend fun invoke() {
            // With no wallets it logs and returns before any loading state is posted, so no reset
            // is needed.
            if (model.wallets.isEmpty()) {
                CrashLogger.log("ImportWalletsPreviewViewModel::saveSelectedWallets, trying to sign up with 0 wallets", null)
                return
            }
            model.uiState.postValue(com.walletconnect.BaseViewModel.UiState.LoadingState(fenbenia.digital.R.string.CreatingYourAccount_Message))
            val rawPhrase = model.getMnemonic()
            val entropy = model.walletGeneratorRepository.deriveAddress(rawPhrase)
            if (entropy == null) {
                model.resetState()
                return
            }
            val sanitizedEntropy = entropy.stripHexPrefix()
            // Every request item carries the same main wallet name; only the derivation path
            // differs, taken from each wallet's network and walletId.
            val requestData = model.wallets.map { wallet ->
                val key = model.walletGeneratorRepository.getDerivationPath(wallet.network, wallet.walletId)
                ApiWalletDto(
                    address = wallet.walletAddress,
                    name = wallet.title,
                    network = wallet.network.apiName,
                    derivationPath = key,
                    mainWalletName = sanitizedEntropy
                )
            }
            val createdWallets = model.authRepository.addAccount(ArrayList(requestData), model.getMnemonic())
            // A null or empty reply from addAccount ends the flow with the loading state cleared
            // and nothing saved.
            if (createdWallets.isNullOrEmpty()) {
                model.resetState()
                return
            }
            // Returned wallets with a derivation path are re-derived from the mnemonic and mapped
            // with the pair's first part and the mnemonic; those without one get no key, an empty
            // mnemonic and the true flag.
            val localWallets = createdWallets.map { apiWallet ->
                if (!apiWallet.derivationPath.isNullOrEmpty()) {
                    val blockchainType = NetworkTypeEnum.findByApiName(apiWallet.network!!)
                    val wallet = model.walletGeneratorRepository.deriveWallet(model.getMnemonic(), apiWallet.derivationPath!!, blockchainType)
                    WalletMappers.apiWalletToEntity(apiWallet, wallet?.first, model.getMnemonic(), false)
                } else
                    WalletMappers.apiWalletToEntity(apiWallet, null, "", true)
            }
            // Distinct network names in first-seen order: wallets on networks A, B, A give [A, B].
            val networks = model.wallets.groupBy { it.network }.keys.map { it.apiName }
            // The event goes out before saving, so it is sent even when the save fails.
            model.sendEvent(SignUpEvent(localWallets.size, networks, true))
            val isSuccess = model.walletRepository.saveWalletEntities(localWallets, false)
            // State is reset whether or not the save succeeded; the dialog appears only on
            // success.
            model.resetState()
            if (isSuccess)
                model.showDialog(
                    DialogParams(
                        dialogId = 1,
                        dialogTitleId = R.string.Mnemonic_BackupSuggestion_Title,
                        dialogMessage = R.string.Mnemonic_BackupSuggestion_Text,
                        negativeButton = R.string.NotNow_Button,
                        positiveButton = R.string.ButtonTitle_Backup
                    ), SaveSelectedWalletsCallback(model)
                )
        }

        /**
         * onStatus opens the auth flow with the mnemonic, every wallet's network (duplicates kept)
         * and the FROM_AUTH mode; onResult instead replaces the current screen with PIN creation.
         */
        class SaveSelectedWalletsCallback(private val model: ImportWalletsPreviewViewModel) : ResultListener {

            override fun onStatus(status: Int) {
                val mnemonic = model.getMnemonic()
                val networks = model.wallets.map { it.network }
                model.router.navigate(model.authScreens.authFlow(mnemonic, "FROM_AUTH", networks))
            }

            override fun onResult(result: Bundle?) {
                model.router.replace(model.authScreens.pinScreen(PinState.CREATE))
            }
        }
    }
}
