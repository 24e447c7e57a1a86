/*
 * A Response3 of String whose getCompiledSourceCode returns that result unchanged.
 */
package com.walletconnect;

public final class CompiledSourceResult extends Response3<String> {
    public String getCompiledSourceCode() {
        return getResult();
    }
}
