/*
 * Implements BrowserScreens by building the screen or request object for each kind of dApp
 * interaction: connecting a site, confirming a chain, adding a chain, permissions, signing,
 * switching network, token, transaction and Venom message requests. Each method null-checks only
 * the arguments its signature declares non-null and then passes every value straight to the target
 * constructor, so parameters without a check, such as most titles, wallets and request ids, may be
 * null. createBrowserFragment is the one method that sets up its result through an argument Bundle
 * instead of a constructor.
 */
package com.walletconnect;

import android.os.Bundle;

import java.math.BigInteger;
import java.util.List;

import fenbenia.digital.data.dto.browser.SignScreenTypeEnum;
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFactoryImpl implements BrowserScreens {
    @Override
    public final ConnectDAppSheet createBrowserFragment(String requestId, String provider, String siteUrl, boolean isFromPermissions, boolean isFromWalletConnect) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(siteUrl, "siteUrl");
        ConnectDAppSheet connectDAppSheet = new ConnectDAppSheet();
        // Values travel as fragment arguments under these string keys, so any reader must use the
        // same keys; a key that is missing reads back as null from getString and false from
        // getBoolean.
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_ID", requestId);
        bundle.putString("PROVIDER", provider);
        bundle.putString("SITE_URL", siteUrl);
        bundle.putBoolean("IS_FROM_PERMISSIONS", isFromPermissions);
        bundle.putBoolean("IS_FROM_WALLET_CONNECT", isFromWalletConnect);
        connectDAppSheet.setArguments(bundle);
        return connectDAppSheet;
    }

    @Override
    public final ConfirmRequest createConfirmRequest(String requestId, String provider, AddEthChainModel addEthChainModel, String siteUrl, String title) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(siteUrl, "siteUrl");
        // Arguments are passed in the same order as the method's parameters.
        return new ConfirmRequest(requestId, provider, addEthChainModel, siteUrl, title);
    }

    @Override
    public final AddTokenFragmentFactory createAddChainRequest(Transaction2 transaction, String requestId, String provider, String browserUrl, String title, TotalWalletModel wallet) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(browserUrl, "browserUrl");
        // Passes the transaction and wallet through unchecked; only provider and browserUrl must
        // be non-null.
        return new AddTokenFragmentFactory(transaction, requestId, provider, browserUrl, title, wallet);
    }

    @Override
    public final PermissionRequest createPermissionRequest(String network, BigInteger requestId, String provider, String siteUrl, String title, TotalWalletModel wallet) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(siteUrl, "siteUrl");
        return new PermissionRequest(network, requestId, provider, siteUrl, title, wallet);
    }

    @Override
    public final SignTransactionRequest createSignTransaction(Integer number, String data, String requestId, String provider, String browserUrl, String title, String subtitle, String description, List items, SignScreenTypeEnum screenType, TotalWalletModel wallet) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(browserUrl, "browserUrl");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        // The constructor takes requestId and provider before data, while this method takes data
        // first; keep this reordering in step if either signature changes.
        return new SignTransactionRequest(number, requestId, provider, data, browserUrl, title, subtitle, description, items, screenType, wallet);
    }

    @Override
    public final SwitchNetworkRequest createSwitchNetwork(String requestId, String provider, String newNetwork, String browserUrl, boolean enabled, String title, TotalWalletModel wallet) {
        // Unlike createBrowserFragment and createTransactionRequest, this method requires
        // requestId to be non-null.
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(newNetwork, "newNetwork");
        Intrinsics.checkNotNullParameter(browserUrl, "browserUrl");
        return new SwitchNetworkRequest(requestId, provider, newNetwork, browserUrl, enabled, title, wallet);
    }

    @Override
    public final TokenRequest createTokenRequest(BigInteger requestId, String title, boolean enabled, String subtitle) {
        // No checks at all: every value, including requestId, may be null and is passed through
        // unchanged.
        return new TokenRequest(requestId, title, enabled, subtitle);
    }

    @Override
    public final TransactionRequest createTransactionRequest(TransactionData transactionData, String requestId, String provider, String currentBrowserUrl, boolean enabled, String title, String subtitle, String description, TotalWalletModel wallet, String comment) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(currentBrowserUrl, "currentBrowserUrl");
        return new TransactionRequest(transactionData, requestId, provider, currentBrowserUrl, enabled, title, subtitle, description, wallet, comment);
    }

    @Override
    public final SmartContractFragmentFactory createVenomMessageRequest(TransactionData transactionData, String requestId, String provider, String currentBrowserUrl, String methodName, boolean enabled, VenomExternalMessageParams params, String dataFormatted, String title, TotalWalletModel wallet) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(currentBrowserUrl, "currentBrowserUrl");
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(dataFormatted, "dataFormatted");
        // methodName and dataFormatted must be non-null, while params, transactionData and wallet
        // may be null.
        return new SmartContractFragmentFactory(transactionData, requestId, provider, currentBrowserUrl, methodName, enabled, params, dataFormatted, title, wallet);
    }
}
