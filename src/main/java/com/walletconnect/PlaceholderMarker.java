/*
 * Declares no members; implementing it gives a type only this extra marker type.
 */
package com.walletconnect;

public interface PlaceholderMarker {
}
