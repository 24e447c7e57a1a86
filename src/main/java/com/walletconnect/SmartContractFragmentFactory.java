/*
 * A screen factory that carries a smart-contract request and turns it into a
 * SmartContractFragment. createFragment checks the required fields for null and instantiates the
 * fragment by class name through androidx FragmentFactory. It then passes every value to the
 * fragment as an argument in a Bundle. The screen key is the fixed string "SmartContractFragment".
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams;
import kotlin.jvm.internal.Intrinsics;

public final class SmartContractFragmentFactory implements com.walletconnect.FragmentFactory {
    public final TransactionData requestModel;
    public final String sessionTopic;
    public final String currentBrowserUrl;
    public final String provider;
    public final String requestId;
    public final String methodName;
    public final VenomExternalMessageParams executorParams;
    public final boolean isDelayed;
    public final TotalWalletModel selectedWallet;
    public final String dataFormatted;

    public SmartContractFragmentFactory(TransactionData requestModel, String requestId, String provider, String currentBrowserUrl, String methodName, boolean isDelayed, VenomExternalMessageParams executorParams, String dataFormatted, String sessionTopic, TotalWalletModel selectedWallet) {
        this.requestModel = requestModel;
        this.requestId = requestId;
        this.provider = provider;
        this.currentBrowserUrl = currentBrowserUrl;
        this.methodName = methodName;
        this.isDelayed = isDelayed;
        this.executorParams = executorParams;
        this.dataFormatted = dataFormatted;
        this.sessionTopic = sessionTopic;
        this.selectedWallet = selectedWallet;
    }

    @Override
    public String getScreenKey() {
        return "SmartContractFragment";
    }

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The factory and six fields must be non-null; sessionTopic, executorParams and
        // selectedWallet may be null.
        Intrinsics.checkNotNullParameter(this.requestModel, "requestModel");
        Intrinsics.checkNotNullParameter(this.requestId, "requestId");
        Intrinsics.checkNotNullParameter(this.provider, "provider");
        Intrinsics.checkNotNullParameter(this.currentBrowserUrl, "currentBrowserUrl");
        Intrinsics.checkNotNullParameter(this.methodName, "methodName");
        Intrinsics.checkNotNullParameter(this.dataFormatted, "dataFormatted");
        // The fragment is created by class name through the supplied FragmentFactory, so that
        // factory controls how it is constructed. The fragment receives its data only through the
        // arguments set below.
        androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.SmartContractFragment");
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_ID", this.requestId);
        bundle.putString("PROVIDER", this.provider);
        bundle.putString("SITE_URL", this.currentBrowserUrl);
        bundle.putString("DATA_FORMATTED", this.dataFormatted);
        bundle.putString("METHOD_NAME", this.methodName);
        // A null topic is stored as an empty string, so this key always holds a string.
        bundle.putString("SESSION_TOPIC", this.sessionTopic == null ? "" : this.sessionTopic);
        bundle.putParcelable("REQUEST_MODEL", this.requestModel);
        // executorParams and selectedWallet are stored as given, which may be null.
        bundle.putParcelable("EXECUTOR_PARAMS", this.executorParams);
        bundle.putBoolean("IS_DELAYED", this.isDelayed);
        bundle.putParcelable("SELECTED_WALLET", this.selectedWallet);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing; the factory holds no resources to free.
     */
    public void release() {
    }
}
