package com.walletconnect

/**
 * Updates the position of all wallets according
 * to the given position map.
 */
class UpdateWalletPositionAction(
    private val dataSource: WalletsDataSourceImpl,
    private val positions: Map<String, Int>
)  {
    /**
     * Delegates to the repository; the position map is passed through unchanged.
     */
    suspend operator fun invoke() = dataSource.repository.moveWallets(positions)
}
