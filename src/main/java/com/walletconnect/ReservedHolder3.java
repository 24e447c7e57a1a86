/*
 * Declares an empty final class with no fields or methods.
 */
package com.walletconnect;

public final class ReservedHolder3 {
}
