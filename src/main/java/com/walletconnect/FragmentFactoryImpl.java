/*
 * Implements WalletScreens by building each screen object used for navigation. Route, provider and
 * request objects take their values through constructors, while bottom sheets and fragments are
 * created empty and then given a Bundle as arguments, which Android keeps when it recreates the
 * fragment. Kotlin null checks run before anything is built, so a null required value throws and
 * nothing is created. No state is kept between calls.
 */
package com.walletconnect;

import android.os.Bundle;

import java.util.List;

import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentFactoryImpl implements WalletScreens {
    @Override // com.walletconnect.WalletScreens
    public final WalletScreenRoute createWalletScreenRoute(AddressTypeEnum addressTypeEnum) {
        // There is no null check here, so the enum goes to the route as given, including null.
        return new WalletScreenRoute(addressTypeEnum);
    }

    @Override // com.walletconnect.WalletScreens
    public final WalletDetailRoute createWalletDetailRoute(String str, TotalWalletModel totalWalletModel) {
        // Neither argument is null-checked before the route is built.
        return new WalletDetailRoute(str, totalWalletModel);
    }

    @Override // com.walletconnect.WalletScreens
    public final DepositBottomSheet createDepositSheet(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "walletName");
        Intrinsics.checkNotNullParameter(str2, "walletAddress");
        Intrinsics.checkNotNullParameter(str3, "networkName");
        DepositBottomSheet depositBottomSheet = new DepositBottomSheet();
        // The three strings are stored under upper-case keys, so whatever reads them from the
        // sheet's arguments has to use exactly WALLET_NAME, WALLET_ADDRESS and NETWORK_NAME.
        Bundle bundle = new Bundle();
        bundle.putString("WALLET_NAME", str);
        bundle.putString("WALLET_ADDRESS", str2);
        bundle.putString("NETWORK_NAME", str3);
        depositBottomSheet.setArguments(bundle);
        return depositBottomSheet;
    }

    @Override // com.walletconnect.WalletScreens
    public final RenameWalletFragmentFactory createRenameWalletFragmentFactory(String str, TotalWalletModel totalWalletModel) {
        // Only the network name goes through Intrinsics.checkNotNullParameter; totalWalletModel is passed on as given.
        Intrinsics.checkNotNullParameter(str, "selectedNetwork");
        return new RenameWalletFragmentFactory(str, totalWalletModel);
    }

    @Override // com.walletconnect.WalletScreens
    public final MintingDialogFactory createMintActionFragment(Function0<Unit> mintActionInvoker) {
        // The callback is stored without a null check and is not invoked here.
        return new MintingDialogFactory(mintActionInvoker);
    }

    @Override // com.walletconnect.WalletScreens
    public final TxStatusBottomSheet createTransactionStatusSheet(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "txHash");
        Intrinsics.checkNotNullParameter(str2, "networkName");
        Intrinsics.checkNotNullParameter(str3, "fromScreen");
        TxStatusBottomSheet txStatusBottomSheet = new TxStatusBottomSheet();
        Bundle bundle = new Bundle();
        // Uses the same NETWORK_NAME key as the deposit sheet, and all three values must be
        // non-null.
        bundle.putString("TX_HASH", str);
        bundle.putString("NETWORK_NAME", str2);
        bundle.putString("FROM_SCREEN", str3);
        txStatusBottomSheet.setArguments(bundle);
        return txStatusBottomSheet;
    }

    @Override // com.walletconnect.WalletScreens
    public final SeedImportScreen createImportRoute(String str) {
        Intrinsics.checkNotNullParameter(str, "mnemonic");
        // After the null check, the mnemonic string goes straight to the screen object; nothing
        // here copies or clears it.
        return new SeedImportScreen(str);
    }

    @Override // com.walletconnect.WalletScreens
    public final WalletImportFragmentProvider createWalletImportProvider(Integer num, NetworkTypeEnum networkTypeEnum, String str) {
        // None of these arguments goes through Intrinsics.checkNotNullParameter. The Integer may be null and is handed
        // on as is.
        return new WalletImportFragmentProvider(num, networkTypeEnum, str);
    }

    @Override // com.walletconnect.WalletScreens
    public final SelectNetworkRoute createSelectNetworkRoute(SelectNetworkArgs selectNetworkArgs) {
        return new SelectNetworkRoute(selectNetworkArgs);
    }

    @Override // com.walletconnect.WalletScreens
    public final TokenDetailsRoute createTokenDetailsRoute(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "tokenAddress");
        // The boolean is passed through along with the token address, and only the address is
        // null-checked.
        return new TokenDetailsRoute(str, z);
    }

    @Override // com.walletconnect.WalletScreens
    public final ImportWalletSheet createImportWalletSheet() {
        // Returns a new sheet with no arguments on every call.
        return new ImportWalletSheet();
    }

    @Override // com.walletconnect.WalletScreens
    public final TokenRegistrationRequest createTokenRegistrationRequest(String str, String str2, String str3, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(str, "walletAddress");
        Intrinsics.checkNotNullParameter(str2, "network");
        // Only the first two strings are null-checked, so the other four reach the request as
        // given and may be null.
        return new TokenRegistrationRequest(str, str2, str3, str4, str5, str6);
    }

    @Override // com.walletconnect.WalletScreens
    public final AddCustomTokenScreen createAddCustomTokenScreen(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "walletAddress");
        Intrinsics.checkNotNullParameter(str2, "network");
        return new AddCustomTokenScreen(str, str2);
    }

    @Override // com.walletconnect.WalletScreens
    public final WalletActionsFragment createWalletActionsFragment(TotalWalletModel totalWalletModel, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(totalWalletModel, "wallet");
        WalletActionsFragment walletActionsFragment = new WalletActionsFragment();
        Bundle bundle = new Bundle();
        // The wallet is stored as a Parcelable under SELECTED_WALLET, next to two flags; this key
        // differs from the WALLET key used by createAddDifferentNetworksSheet.
        bundle.putParcelable("SELECTED_WALLET", totalWalletModel);
        bundle.putBoolean("IS_LAST_WALLET", z);
        bundle.putBoolean("IS_GROUPED_VIEW", z2);
        walletActionsFragment.setArguments(bundle);
        return walletActionsFragment;
    }

    @Override // com.walletconnect.WalletScreens
    public final SessionsScreenRoute createSessionsScreenRoute(List list) {
        Intrinsics.checkNotNullParameter(list, "topics");
        // The list is raw-typed and checked only for null, so an empty list is passed on.
        return new SessionsScreenRoute(list);
    }

    @Override // com.walletconnect.WalletScreens
    public final AddDifferentNetworksSheet createAddDifferentNetworksSheet(TotalWalletModel totalWalletModel) {
        Intrinsics.checkNotNullParameter(totalWalletModel, "wallet");
        AddDifferentNetworksSheet addDifferentNetworksSheet = new AddDifferentNetworksSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("WALLET", totalWalletModel);
        addDifferentNetworksSheet.setArguments(bundle);
        return addDifferentNetworksSheet;
    }

    @Override // com.walletconnect.WalletScreens
    public final TokenNetworkRoute createTokenNetworkRoute(String str, NetworkTypeEnum networkTypeEnum) {
        Intrinsics.checkNotNullParameter(str, "tokenAddress");
        Intrinsics.checkNotNullParameter(networkTypeEnum, "network");
        // Both the token address and the network enum must be non-null.
        return new TokenNetworkRoute(str, networkTypeEnum);
    }

    @Override // com.walletconnect.WalletScreens
    public final WalletsRoute createWalletsRoute(String str) {
        // The string is not null-checked and goes to the route as given.
        return new WalletsRoute(str);
    }
}
