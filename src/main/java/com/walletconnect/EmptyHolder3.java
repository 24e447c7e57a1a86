/*
 * Final class with no fields and no methods, only the default constructor.
 */
package com.walletconnect;

public final class EmptyHolder3 {
}
