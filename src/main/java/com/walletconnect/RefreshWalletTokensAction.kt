package com.walletconnect

import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Reloads the tokens of the given wallets, keeping thumbnail, logo and coingecko id
 * of already known tokens, then pushes the wallets to the walletsFlow and persists them.
 */
class RefreshWalletTokensAction(
    private val wallets: List<SimpleWallet>,
    private val repository: WalletRepositoryImpl
) {
    suspend operator fun invoke() {
        val updatedWallets = wallets.map { wallet ->
            val tokens = repository.tokenRepository.getWalletTokens(wallet)?.map { token ->
                val knownToken = wallet.tokens.firstOrNull { it.tokenAddress == token.tokenAddress }
                // Matched by token address; a token new to this wallet gets null thumbnail, logo
                // and coingeckoId. If loading returns null, the old token list is kept.
                token.copy(
                    thumbnail = knownToken?.thumbnail,
                    logo = knownToken?.logo,
                    coingeckoId = knownToken?.coingeckoId
                )
            } ?: wallet.tokens
            wallet.copy(tokens = tokens)
        }
        // Merged and stored first, because the steps below read repository.wallets.
        repository.storeWallets(repository.mergeWallets(updatedWallets))

        // With no wallets, nothing is emitted or saved, not even an empty list.
        if (repository.wallets.isEmpty()) {
            return
        }
        // Emitted in position order; the entities saved below keep repository order.
        val walletsCopy = repository.wallets.sortedBy { it.position }.map { it.deepCopy() }
        repository.walletsFlow.emit(walletsCopy)
        repository.walletDao.saveAll(repository.wallets.map { it.toEntity(true) })
    }
}

/**
 * Updates all currently active wallets after the wallet entities were saved.
 */
class UpdateAllWalletsAction(
    private val repository: WalletRepositoryImpl
) {
    suspend operator fun invoke() {
        repository.forceWalletUpdate(null)
    }
}

/**
 * Updates the wallet matching the saved entity by address and network type.
 */
class UpdateSavedWalletAction(
    private val repository: WalletRepositoryImpl,
    private val entity: WalletEntity
) {
    suspend operator fun invoke() {
        // first throws NoSuchElementException if no wallet matches both address and network type.
        val wallet = repository.wallets.first {
            it.address == entity.address &&
                it.networkType == NetworkTypeEnum.fromValue(entity.networkType)
        }
        repository.forceWalletUpdate(wallet)
    }
}
