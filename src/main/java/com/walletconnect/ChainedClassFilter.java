/*
 * Forwards class filtering to an optional delegate and returns null when there is none.
 * hasNonChainedDelegate follows delegate links until it reaches a filter that is not a
 * ChainedClassFilter, and returns false at the first null link.
 */
package com.walletconnect;

import java.io.Serializable;

public final class ChainedClassFilter implements ClassFilter, Serializable {
    public final ClassFilter delegate = null;

    @Override
    public final Class<?> filterClass(Class<?> cls) {
        ClassFilter classFilter = this.delegate;
        if (classFilter == null) {
            return null;
        }
        return classFilter.filterClass(cls);
    }

    public final boolean hasNonChainedDelegate() {
        ClassFilter classFilter = this.delegate;
        if (classFilter == null) {
            return false;
        }
        return !(classFilter instanceof ChainedClassFilter) ? true : ((ChainedClassFilter) classFilter).hasNonChainedDelegate();
    }
}
