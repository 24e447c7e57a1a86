/*
 * Declares an interface extending uj0 and ik0 that has only abstract accessor-style methods;
 * several re-declare parent members through @Override, and implementations supply all behavior.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

public interface ij0 extends uj0, ik0 {
    boolean A();

    h34 D0();

    Collection<ij0> G();

    List<l85> G0();

    boolean H0();

    l85 I0();

    dj0 O();

    h34 P();

    ij0 R();

    h34 T(m67 p0);

    ij0 a();

    @Override
    da1 b_4();

    Collection<dj0> f();

    @Override
    bj1 getVisibility();

    boolean isInline();

    int j();

    @Override
    l74 l();

    boolean m();

    @Override
    g86 s();

    @Override
    List<u57> v();

    boolean x();

    h34 y0();

    dd7<g86> z0();
}
