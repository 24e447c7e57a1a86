/*
 * Pairs a target with a boolean. apply passes both, with its String input, to gc3.k, while invoke
 * only casts its argument to qc and dereferences it.
 */
package com.walletconnect;

public final class ConfigFunction implements hr3.a, dh2 {
    public final Object target;
    public final boolean flag;

    public ConfigFunction(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void invoke(Object obj) {
        ((qc) obj).getClass();
    }

    @Override
    public Object apply(Object obj) {
        return gc3.k((gc3) target, flag, (String) obj);
    }
}
