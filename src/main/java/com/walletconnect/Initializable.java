/*
 * Contract for objects that set themselves up from a given Container.
 */
package com.walletconnect;

public interface Initializable {
    void initialize(Container<?> container);
}
