/*
 * Completes a mnemonic import for an address that is already stored as a wallet on the current
 * network. It derives a group from the mnemonic, then generates key and address pairs for
 * derivation indexes 0 through 200 until one matches the import address. The matching wallet is
 * rewritten with its derivation path, private key, encoded mnemonic, group and an imported flag,
 * and then the view model navigates back. Every exit calls resetState, and only the no-match exit
 * also posts loadingState false.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class ImportWalletByMnemonicCollector(
    private val viewModel: WalletImportViewModel,
    private val mnemonic: String
) {
    suspend fun collect() {
        withIoContext {
            viewModel.showLoading()

            // Stored wallet with the imported address on the current network
            val existing = viewModel.wallets.find {
                it.walletAddress == viewModel.importAddress && it.network == viewModel.networkType
            } ?: run {
                viewModel.resetState()
                return@withIoContext
            }

            val actualGroup = viewModel.walletGeneratorRepository.deriveAddress(mnemonic)
            // null if every stored wallet is watch-only.
            val groupSystemWallet = viewModel.wallets.firstOrNull { !it.isWatchOnly() }?.group
            var wallet: Pair<String, String>? = null

            // Look for the imported address among derivation indexes 0..200
            for (index in 0..200) {
                wallet = viewModel.walletGeneratorRepository.generateWallet(index, mnemonic, viewModel.networkType)
                    ?: run {
                        viewModel.resetState()
                        return@withIoContext
                    }

                if (wallet.second == viewModel.importAddress) {
                    val items = WalletMappers.toTotalWalletDto(existing).copy(
                        derivationPath = viewModel.walletGeneratorRepository.getDerivationPath(
                            viewModel.networkType, index
                        ),
                        isImported = actualGroup != groupSystemWallet,
                        pKey = wallet.first,
                        mnemonic = viewModel.encryptor.encode(mnemonic),
                        group = actualGroup ?: run {
                            viewModel.resetState()
                            return@withIoContext
                        }
                    )
                    viewModel.walletRepository.updateWallet(items, true)
                    viewModel.resetState()
                    viewModel.onBackPressed()
                    return@withIoContext
                }
            }

            // This is reached only when none of the 201 generated addresses matched, and the
            // stored wallet is left unchanged.
            viewModel.resetState()
            viewModel.loadingState.postValue(false)
        }
    }
}
