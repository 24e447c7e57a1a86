/*
 * Interface that joins the Descriptor and NamedItem contracts into one type.
 */
package com.walletconnect;

public interface CombinedSource extends Descriptor, NamedItem {
}
