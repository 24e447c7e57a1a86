/*
 * Re-derives a user's wallet from its stored mnemonic and returns the matching entry from the
 * Venom accounts storage. The wallet is found in the repository by address and network; with no
 * match, no secrets, no derivation path or an undecodable mnemonic the result is null. Otherwise
 * the wallet is derived on its path, and the accounts storage is loaded and searched for that
 * address.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.AccountsStorage
import digital.fenbenia.nekoton_ffi.AssetsList
import kotlinx.coroutines.future.await
import fenbenia.digital.domain.NetworkTypeEnum

object VenomExtension {
    suspend fun generateWalletIfItIsMissing(
        walletAddress: String,
        networkType: NetworkTypeEnum,
        walletRepository: WalletRepository,
        stringCodec: StringCodec,
        venomStorage: VenomStorage,
        walletGeneratorRepository: WalletGeneratorRepository
    ): AssetsList? {
        CrashLogger.logTrace("VenomExtension::generateWalletIfItIsMissing, trying to regenerate user's wallet", null)

        // Reads the current snapshot of the wallets; the first wallet matching both address and
        // network wins.
        val walletDTO = walletRepository.getWallets().value.find { walletDTO ->
            walletDTO.walletAddress == walletAddress && walletDTO.networkType == networkType
        } ?: return null

        val walletDerivationPath = walletDTO.derivationPath

        // Only wallets that carry secrets and a non-empty derivation path can be rebuilt; every
        // other case falls through to null.
        if (!walletDTO.hasNoSecrets() && !walletDerivationPath.isNullOrEmpty()) {
            // A mnemonic that fails to decode ends the attempt with null.
            val seedPhrase = stringCodec.decode(walletDTO.mnemonic) ?: return null

            walletGeneratorRepository.deriveWallet(
                account = seedPhrase,
                derivationPath = walletDerivationPath,
                networkType = networkType
            )

            // Look up the regenerated wallet's assets in the Venom accounts storage
            return AccountsStorage
                .load(venomStorage)
                .toCompletableFuture()
                .await()?.entries()
                ?.toCompletableFuture()
                ?.await()?.find {
                    // Letter case is ignored, so addresses differing only in case still match;
                    // with no matching entry, or a null storage or entry list, the result is null.
                    it.address.toString().equals(walletAddress, ignoreCase = true)
                }
        }

        return null
    }
}
