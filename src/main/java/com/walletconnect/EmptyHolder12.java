/*
 * Final class with no members beyond the default constructor.
 */
package com.walletconnect;

public final class EmptyHolder12 {
}
