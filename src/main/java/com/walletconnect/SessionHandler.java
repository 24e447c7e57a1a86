/*
 * Handles a currency choice given as a pair of a string key and a value. It stores the choice as
 * the fragment's result and then asks the fragment's state view model to refresh.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionHandler extends Lambda implements Function1 {
    public final CurrencySelectionFragment fragment;

    public SessionHandler(CurrencySelectionFragment currencySelectionFragment) {
        super(1);
        this.fragment = currencySelectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        String str = (String) pair.getFirst();
        int screenId = CurrencySelectionFragment.SCREEN_ID;
        Object value = pair.getSecond();
        CurrencySelectionFragment currencySelectionFragment = this.fragment;
        // The value goes first and the string key second, the reverse of their order in the pair.
        currencySelectionFragment.setResult(value, str);
        // Refresh runs after setResult, so the view model refreshes after the new choice has been
        // stored.
        currencySelectionFragment.getStateViewModel().refresh();
        return Unit.INSTANCE;
    }
}
