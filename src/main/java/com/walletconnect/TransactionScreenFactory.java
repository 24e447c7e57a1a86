/*
 * Implements TransferScreens by building route and screen objects straight from the arguments,
 * with no state of its own. Every call returns a new instance. Some parameters are checked with
 * Intrinsics, which throws on null before anything is built, and the rest pass through unchecked.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionScreenFactory implements TransferScreens {
    @Override
    public final FeeFragmentFactory createTransactionFee(PriorityEnum priorityEnum, NetworkTypeEnum networkTypeEnum, FeeState feeState, GasModel gasModel) {
        // Only the priority and the network are checked; feeState and gasModel pass through as
        // given.
        Intrinsics.checkNotNullParameter(priorityEnum, "selectedPriority");
        Intrinsics.checkNotNullParameter(networkTypeEnum, "network");
        return new FeeFragmentFactory(priorityEnum, networkTypeEnum, feeState, gasModel);
    }

    @Override
    public final ContactDetail createContactDetail(ContactModel contactModel) {
        // Neither this method nor createWalletDetail checks its argument.
        return new ContactDetail(contactModel);
    }

    @Override
    public final NftTransfer createNftTransfer(int i, String str, TotalWalletModel totalWalletModel, NftItem nftItemModel, ContactModel contactModel, GasModel gasModel) {
        // The checks run in this order, so when several arguments are null, the exception names
        // selectedWallet first; gasModel and the int are not checked.
        Intrinsics.checkNotNullParameter(totalWalletModel, "selectedWallet");
        Intrinsics.checkNotNullParameter(contactModel, "contact");
        Intrinsics.checkNotNullParameter(nftItemModel, "selectedNft");
        Intrinsics.checkNotNullParameter(str, "fromScreen");
        return new NftTransfer(i, str, totalWalletModel, nftItemModel, contactModel, gasModel);
    }

    @Override
    public final WalletDetail createWalletDetail(TotalWalletModel totalWalletModel) {
        return new WalletDetail(totalWalletModel);
    }

    @Override
    public final ReviewVenomTransactionRoute createSendTransaction(GasModel gasModel, TotalWalletModel totalWalletModel, ContactModel contactModel, String str, TokenModel tokenModel, String str2) {
        // Only fromScreen is checked; the gas model, wallet, contact, token and the other string
        // reach the route without a check here.
        Intrinsics.checkNotNullParameter(str2, "fromScreen");
        return new ReviewVenomTransactionRoute(gasModel, totalWalletModel, contactModel, str, tokenModel, str2);
    }

    @Override
    public final ConfirmScreen createWalletNftSelection(TotalWalletModel totalWalletModel, TokenModel tokenModel) {
        // Returns a ConfirmScreen for the wallet and token, and checks neither of them.
        return new ConfirmScreen(totalWalletModel, tokenModel);
    }

    @Override
    public final TokenTransfer createTokenTransfer(String str, String str2, String str3, String str4, TokenModel tokenModel, NftItem nftItemModel) {
        // The wallet address and the network strings must be non-null; the first and fourth
        // strings, the token and the NFT pass through unchecked.
        Intrinsics.checkNotNullParameter(str2, "fromWalletAddress");
        Intrinsics.checkNotNullParameter(str3, "fromWalletNetwork");
        return new TokenTransfer(str, str2, str3, str4, tokenModel, nftItemModel);
    }

    @Override
    public final ContactSelection createContactSelection(ContactModel contactModel, TotalWalletModel totalWalletModel, String str, NftItem nftItemModel) {
        // fromScreen is checked; the contact, wallet and NFT are not.
        Intrinsics.checkNotNullParameter(str, "fromScreen");
        return new ContactSelection(contactModel, totalWalletModel, str, nftItemModel);
    }

    @Override
    public final PaymentSummary createPaymentSummary() {
        // Takes no arguments and returns a new PaymentSummary on each call.
        return new PaymentSummary();
    }

    @Override
    public final TransactionFragmentFactory createWalletSearch(String str, TotalWalletModel totalWalletModel, ContactModel contactModel, TokenModel tokenModel) {
        // Only fromScreen is checked before the search route is built.
        Intrinsics.checkNotNullParameter(str, "fromScreen");
        return new TransactionFragmentFactory(str, totalWalletModel, contactModel, tokenModel);
    }
}
