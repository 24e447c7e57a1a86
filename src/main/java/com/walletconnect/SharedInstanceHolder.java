/*
 * Keeps a shared AssetPackService in a volatile static, visible across threads once written.
 */
package com.walletconnect;

public final class SharedInstanceHolder {
    public static volatile AssetPackService instance;
}
