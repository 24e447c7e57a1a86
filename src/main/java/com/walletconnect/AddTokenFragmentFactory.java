/*
 * Holds the inputs for an add-token screen and builds that fragment on request through an AndroidX
 * FragmentFactory, with every input packed into the fragment's argument Bundle. The constructor
 * only stores the six values. createFragment checks four of them for null, creates the fragment
 * class by name, and copies each value under a fixed key. getScreenKey supplies a constant key for
 * this screen.
 */
package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class AddTokenFragmentFactory implements FragmentFactory {
    public final Transaction2 newToken;
    public final String requestId;
    public final String provider;
    public final String browserUrl;
    public final String sessionTopic;
    public final TotalWalletModel selectedWallet;

    public AddTokenFragmentFactory(Transaction2 newToken, String requestId, String provider, String browserUrl, String sessionTopic, TotalWalletModel selectedWallet) {
        this.newToken = newToken;
        this.requestId = requestId;
        this.provider = provider;
        this.browserUrl = browserUrl;
        this.sessionTopic = sessionTopic;
        this.selectedWallet = selectedWallet;
    }

    @Override // com.walletconnect.FragmentFactory
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Transaction2 newToken = this.newToken;
        // Only these four values are checked, before any fragment is created, and a null one
        // throws here; sessionTopic and selectedWallet are not checked.
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        String requestId = this.requestId;
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        String provider = this.provider;
        Intrinsics.checkNotNullParameter(provider, "provider");
        String browserUrl = this.browserUrl;
        Intrinsics.checkNotNullParameter(browserUrl, "browserUrl");
        // Creating the class by name through the supplied factory lets that factory decide how the
        // fragment is built; the fragment must read back the same key strings used below.
        androidx.fragment.app.Fragment addTokenFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.AddTokenFragment");
        Bundle bundle = new Bundle();
        bundle.putParcelable("NEW_TOKEN", newToken);
        bundle.putString("REQUEST_ID", requestId);
        bundle.putString("PROVIDER", provider);
        bundle.putString("BROWSER_URL", browserUrl);
        String sessionTopic = this.sessionTopic;
        // A null session topic is stored as an empty string, so SESSION_TOPIC always holds a
        // non-null value.
        if (sessionTopic == null) {
            sessionTopic = "";
        }
        bundle.putString("SESSION_TOPIC", sessionTopic);
        bundle.putParcelable("SELECTED_WALLET", this.selectedWallet);
        addTokenFragment.setArguments(bundle);
        return addTokenFragment;
    }

    @Override // com.walletconnect.FragmentFactory
    public final String getScreenKey() {
        // Constant key that is the same for every instance, whatever values it holds.
        return "InPageAddTokenFragment";
    }

    public final void release() {
    }
}
