/*
 * Declares copying an instance and linking it to a next Copyable3.
 */
package com.walletconnect;

public interface Copyable3 {
    void setNext(Copyable3 copyable3);

    Copyable3 copy();
}
