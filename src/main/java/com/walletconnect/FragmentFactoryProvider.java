/*
 * One-method contract that builds a JavaElementFactory.Wrapper from a given ElementContext.
 */
package com.walletconnect;

public interface FragmentFactoryProvider {
    JavaElementFactory.Wrapper create(ElementContext context);
}
