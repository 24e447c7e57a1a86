/*
 * Final element container that binds ElementBase to ElementValue, built from a factory.
 */
package com.walletconnect;

public final class ElementCache extends ElementBase<ElementValue> {
    public ElementCache(ElementFactory elementFactory) {
        super(elementFactory);
    }
}
