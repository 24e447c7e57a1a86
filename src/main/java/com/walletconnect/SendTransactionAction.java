/*
 * One-argument callback that takes a Venom transaction request, turns its amount into a BigInteger
 * and launches a job on the fragment's in-page view model that runs a coroutine carrying the
 * amount, provider, transaction and payload. The payload, transaction and provider are passed on
 * unchanged; a null request or provider fails the not-null checks, and the callback returns Unit.
 */
package com.walletconnect;

import java.math.BigInteger;

import fenbenia.digital.data.dto.browser.results.venom.Transaction;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendTransactionAction extends Lambda implements Function1 {
    public final RootFragment fragment;

    public SendTransactionAction(RootFragment rootFragment) {
        super(1);
        this.fragment = rootFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final VenomTransactionRequest request = (VenomTransactionRequest) obj;
        Intrinsics.checkNotNullParameter(request, "it");
        InPageViewModel inPageViewModel = this.fragment.getInPageViewModel();
        String str = request.payload;
        // The amount is parsed as a base-10 string, so "1500" becomes 1500, and a non-numeric
        // value throws NumberFormatException before any job is launched.
        final BigInteger bigInteger = new BigInteger(request.amount);
        final Transaction transaction = request.transaction;
        final String str2 = request.provider;
        Intrinsics.checkNotNullParameter(str2, "provider");
        VenomSmartContractSentCoroutine coroutine = new VenomSmartContractSentCoroutine(inPageViewModel, bigInteger, str2, transaction, str);
        BaseViewModel.Companion.launchJob(inPageViewModel, coroutine::run);
        return Unit.INSTANCE;
    }
}
