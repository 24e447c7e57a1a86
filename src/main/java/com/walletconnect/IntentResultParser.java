/*
 * Abstract parser that turns a result Intent into a ModuleFuture.
 */
package com.walletconnect;

import android.content.Intent;

public abstract class IntentResultParser {

    public abstract ModuleFuture parseResult(Intent intent);

}
