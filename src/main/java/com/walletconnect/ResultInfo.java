/*
 * Abstract result with a success flag, a numeric code and a message.
 */
package com.walletconnect;

public abstract class ResultInfo {
    public abstract boolean isSuccess();

    public abstract int getCode();

    public abstract String getMessage();
}
