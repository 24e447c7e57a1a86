/*
 * Abstract holder that subclasses fill with an Android Context and a ValueProvider2 scope.
 */
package com.walletconnect;

import android.content.Context;

public abstract class AppContextHolder {
    public abstract Context getContext();

    public abstract ValueProvider2 getScope();
}
