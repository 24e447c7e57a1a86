/*
 * A generic final class with no members; T carries no data.
 */
package com.walletconnect;

public final class TypedPlaceholder<T> {
}
