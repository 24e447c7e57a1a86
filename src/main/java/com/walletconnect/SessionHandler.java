package com.walletconnect;

/**
 * Pair holds a string key first and a value second.
 */
public final class SessionHandler extends LambdaBase implements UnaryFunction {
    public final CurrencySelectionFragment fragment;

    public SessionHandler(CurrencySelectionFragment currencySelectionFragment) {
        super(1);
        this.fragment = currencySelectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null pair throws NullPointerException here.
        Pair2 pair = (Pair2) obj;
        String str = (String) pair.first;
        int screenId = CurrencySelectionFragment.SCREEN_ID;
        Object value = pair.second;
        CurrencySelectionFragment currencySelectionFragment = this.fragment;
        // The result is stored before the refresh runs. Arguments go value first, then key.
        currencySelectionFragment.setResult(value, str);
        currencySelectionFragment.getStateViewModel().refresh();
        return Unit2.INSTANCE;
    }
}
