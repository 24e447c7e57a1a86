/*
 * Interface extending FunctionDescriptor with one getter that returns a Copyable2.
 */
package com.walletconnect;

public interface AnimationSource extends FunctionDescriptor {
    Copyable2 getAnimationSource();
}
