/*
 * Empty interface: implementing it adds a type to check but no methods.
 */
package com.walletconnect;

public interface Marker3 {
}
