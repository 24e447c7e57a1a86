/*
 * Lists three constraint origins, in this declaration order.
 */
package com.walletconnect;

public enum ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    ConstraintOrigin() {
    }
}
