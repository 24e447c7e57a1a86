/*
 * Holds one shared AmountUtils, built with a null argument when the class loads.
 */
package com.walletconnect;

public final class Defaults {
    public static final AmountUtils config = new AmountUtils(null);
}
