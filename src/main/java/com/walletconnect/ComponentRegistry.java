/*
 * Looks up component providers by class and reports whether one is registered.
 */
package com.walletconnect;

public interface ComponentRegistry {
    boolean hasComponent(Class cls);

    ComponentProvider getComponent(Class cls);
}
