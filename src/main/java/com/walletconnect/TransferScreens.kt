/*
 * Declares the steps of the send flows a screen can navigate to: fee choice, contacts, wallets,
 * token choice, recipient, NFT review, summary and address search. Each method returns a cicerone
 * FragmentScreen for one step, and its arguments become that screen's inputs.
 */
package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.domain.NetworkTypeEnum

/** The screens of sending coins, tokens and NFTs (TransactionScreenFactory builds them). */
interface TransferScreens {
    /**
     * The fee screen opens at selectedPriority for the given network, with the current fee state
     * and gas estimate when they are known.
     */
    fun createTransactionFee(selectedPriority: PriorityEnum, network: NetworkTypeEnum, feeState: FeeState?, gasModel: GasModel?): FragmentScreen

    fun createContactDetail(contact: ContactModel?): FragmentScreen

    fun createNftTransfer(
        count: Int, fromScreen: String, selectedWallet: TotalWalletModel, selectedNft: NftItem, contact: ContactModel, gasModel: GasModel?,
    ): FragmentScreen

    fun createWalletDetail(wallet: TotalWalletModel?): FragmentScreen

    fun createSendTransaction(
        gasModel: GasModel?, wallet: TotalWalletModel?, contact: ContactModel?, amount: String?, token: TokenModel?, fromScreen: String,
    ): FragmentScreen

    fun createWalletNftSelection(wallet: TotalWalletModel?, token: TokenModel?): FragmentScreen

    /**
     * Only the origin tag, the wallet address and the network are required; the address, the token
     * and the NFT default to null.
     */
    fun createTokenTransfer(
        fragmentTag: String?, walletAddress: String, networkTag: String, address: String? = null,
        selectedToken: TokenModel? = null, nftItem: NftItem? = null,
    ): FragmentScreen

    fun createContactSelection(contact: ContactModel?, wallet: TotalWalletModel?, fromScreen: String, nft: NftItem?): FragmentScreen

    fun createPaymentSummary(): FragmentScreen

    fun createWalletSearch(address: String, wallet: TotalWalletModel?, destContact: ContactModel?, selectedToken: TokenModel?): FragmentScreen
}
