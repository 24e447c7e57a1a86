/*
 * Deprecated subclass of BaseWrapper that adds no members of its own.
 */
package com.walletconnect;

@Deprecated
public final class LegacyWrapper extends BaseWrapper {
}
