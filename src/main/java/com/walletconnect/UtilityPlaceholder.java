/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.walletconnect;

public final class UtilityPlaceholder {}
