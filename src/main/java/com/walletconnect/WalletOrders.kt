package com.walletconnect

/** Wallet rows of the flat list, in the wallets' own position order. */
class WalletItemOrder : Comparator<WalletsListUiModel.WalletUiModel> {
    override fun compare(a: WalletsListUiModel.WalletUiModel, b: WalletsListUiModel.WalletUiModel) =
        compareValues(a.wallet.position, b.wallet.position)
}

/** Wallets inside a group, the largest USD value first. */
class WalletGroupOrder : Comparator<TotalWalletModel> {
    override fun compare(a: TotalWalletModel, b: TotalWalletModel) = compareValues(b.totalValueUsd, a.totalValueUsd)
}

/** Groups by the position of their first wallet. */
class GroupComparator : Comparator<WalletsListUiModel.WalletGroupUiModel> {
    override fun compare(a: WalletsListUiModel.WalletGroupUiModel, b: WalletsListUiModel.WalletGroupUiModel) =
        compareValues(a.wallets.firstOrNull()?.wallet?.position, b.wallets.firstOrNull()?.wallet?.position)
}

/** Groups by total balance, the largest first; being stable, it keeps GroupComparator's order on ties. */
class GroupComparator2 : Comparator<WalletsListUiModel.WalletGroupUiModel> {
    override fun compare(a: WalletsListUiModel.WalletGroupUiModel, b: WalletsListUiModel.WalletGroupUiModel) =
        compareValues(b.totalBalance, a.totalBalance)
}
