/*
 * A Response3 whose String result is exposed as the data directory path.
 */
package com.walletconnect;

public final class DataDirResult extends Response3<String> {
    public String getDataDir() {
        return getResult();
    }
}
