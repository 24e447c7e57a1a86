/*
 * A Kotlin one-argument function that sends an RpcErrorData to one of the two view models of a
 * RootFragment and launches a job there to handle the RPC exception. It always returns Unit.
 */
package com.walletconnect;

import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputSubmitHandler extends Lambda implements Function1 {
    public final RootFragment host;

    public InputSubmitHandler(RootFragment rootFragment) {
        super(1);
        this.host = rootFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RpcErrorData rpcErrorData = (RpcErrorData) obj;
        Intrinsics.checkNotNullParameter(rpcErrorData, "it");
        // The choice depends only on the message. A non-empty message such as "timeout" goes to
        // the wallet view model, and an empty message goes to the in-page view model.
        if (rpcErrorData.message.length() > 0) {
            WalletViewModel walletViewModel = this.host.getWalletViewModel();
            BaseViewModel.Companion.launchJob(walletViewModel, c -> RpcExceptionCoroutineKt.onRpcException(walletViewModel, rpcErrorData, c));
        } else {
            InPageViewModel inPageViewModel = this.host.getInPageViewModel();
            BaseViewModel.Companion.launchJob(inPageViewModel, new OnRpcExceptionCoroutine(inPageViewModel, rpcErrorData)::invoke);
        }
        return Unit.INSTANCE;
    }
}
