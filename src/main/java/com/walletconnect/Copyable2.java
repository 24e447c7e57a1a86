/*
 * A descriptor that can return a copy of itself or a version transformed by a Substitutor.
 */
package com.walletconnect;

public interface Copyable2 extends DescriptorBase {
    Copyable2 copy();

    Copyable2 substitute(Substitutor substitutor);
}
