/*
 * Callback interface that receives either a response Bundle or an integer status.
 */
package com.walletconnect;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle response);

    void onStatus(int status);
}
