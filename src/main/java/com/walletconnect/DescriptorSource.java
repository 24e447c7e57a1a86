/*
 * Abstract supplier of a Processor, which subclasses return from getDescriptor.
 */
package com.walletconnect;

public abstract class DescriptorSource {
    public abstract Processor getDescriptor();
}
