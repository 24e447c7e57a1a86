/*
 * Holds four objects that a treats as jj8 sources, calling their a in the order e, q, s, L and
 * combining the four results into a new pm8 on every call.
 */
package com.walletconnect;

public final class vm8 implements jj8 {
    public final Object e;
    public final Object q;
    public final Object s;
    public final Object L;

    @Override
    public final Object a() {
        Object first = ((jj8) this.e).a();
        Object second = ((jj8) this.q).a();
        Object third = ((jj8) this.s).a();
        o48 fourth = (o48) ((jj8) this.L).a();
        return new pm8((cm8) first, (hc8) second, (ee8) third, fourth);
    }

    public vm8(Object first, Object second, Object third, Object fourth) {
        this.e = first;
        this.q = second;
        this.s = third;
        this.L = fourth;
    }
}
