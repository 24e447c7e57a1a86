/*
 * Kotlin one-argument function that takes a numeric item value from the host AddNftsFragment and
 * starts a tracked "select item" job on its view model.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectItemListener extends Lambda implements Function1 {
    public final AddNftsFragment host;

    public SelectItemListener(AddNftsFragment addNftsFragment) {
        super(1);
        this.host = addNftsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and narrowed with intValue, e.g. a Long 3 becomes int 3.
        int intValue = ((Number) obj).intValue();
        AddNftsViewModel addNftsViewModel = this.host.getVM();
        addNftsViewModel.getClass();
        addNftsViewModel.launchTracked("select item", new SelectItemAction(addNftsViewModel, intValue, null));
        return Unit.INSTANCE;
    }
}
