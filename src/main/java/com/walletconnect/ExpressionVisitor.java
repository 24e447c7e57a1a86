/*
 * Visitable node whose accept casts the visitor to NodeVisitorImpl and calls its visit with this
 * node.
 */
package com.walletconnect;

public final class ExpressionVisitor extends VisitableBase {
    @Override
    public final void accept(NodeVisitor nodeVisitor) {
        ((NodeVisitorImpl) nodeVisitor).visit(this);
    }
}
