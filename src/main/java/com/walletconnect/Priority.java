/*
 * Three priority levels; their ordinal order is DEFAULT, VERY_LOW, HIGHEST.
 */
package com.walletconnect;

public enum Priority {

    DEFAULT,

    VERY_LOW,

    HIGHEST
}
