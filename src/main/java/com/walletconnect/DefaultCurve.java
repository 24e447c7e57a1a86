/*
 * Declares an empty final subclass that adds nothing to BaseCurve.
 */
package com.walletconnect;

public final class DefaultCurve extends BaseCurve {
}
