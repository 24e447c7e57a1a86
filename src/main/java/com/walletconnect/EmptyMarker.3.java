package com.walletconnect;

/**
 * Declares no fields or methods; an instance carries only its type.
 */
public final class EmptyMarker {
}
