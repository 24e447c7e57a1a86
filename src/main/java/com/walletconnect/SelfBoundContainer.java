/*
 * Binds SelfTypedBase's type parameter to this class, and adds nothing else.
 */
package com.walletconnect;

public class SelfBoundContainer extends SelfTypedBase<SelfBoundContainer> {
}
