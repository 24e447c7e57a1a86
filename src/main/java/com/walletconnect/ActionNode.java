/*
 * A Parser node whose accept casts the visitor to NodeVisitorImpl and calls its visit method for
 * this type.
 */
package com.walletconnect;

public final class ActionNode extends Parser {
    @Override
    public final void accept(NodeVisitor visitor) {
        ((NodeVisitorImpl) visitor).visit(this);
    }
}
