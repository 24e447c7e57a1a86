/*
 * One-argument callback that takes a string, gets the owner fragment's view model, and asks its
 * walletConnectRepository to connect with that string. It passes success and error callbacks that
 * are bound to the same view model.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringCallbackFunction extends Lambda implements Function1 {
    public final WalletConnectionsFragment owner;

    public StringCallbackFunction(WalletConnectionsFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        String uri = (String) value;
        // A null argument throws in checkNotNullParameter before the view model is fetched.
        Intrinsics.checkNotNullParameter(uri, "it");
        WalletConnectViewModel viewModel = this.owner.getViewModel();
        ViewModelHelper.attach(viewModel);
        ConnectSuccessCallback onSuccess = new ConnectSuccessCallback(viewModel);
        ConnectErrorCallback onError = new ConnectErrorCallback(viewModel);
        // The two callbacks are built new for each call and are bound to the view model fetched
        // above.
        viewModel.walletConnectRepository.connect(uri, onSuccess, onError);
        return Unit.INSTANCE;
    }
}
