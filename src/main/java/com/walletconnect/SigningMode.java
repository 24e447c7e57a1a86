/*
 * Three signing modes, whose ordinals follow declaration order.
 */
package com.walletconnect;

public enum SigningMode {

    DEFAULT,
    SIGNED,
    FIXED,

}
