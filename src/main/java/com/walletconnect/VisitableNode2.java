/*
 * Node whose accept casts the visitor to NodeVisitorImpl and passes itself to visit.
 */
package com.walletconnect;

public final class VisitableNode2 extends VisitableBase {

    public VisitableNode2() {}

    public VisitableNode2(int i) {}

    @Override
    public final void accept(NodeVisitor nodeVisitor) {
        ((NodeVisitorImpl) nodeVisitor).visit(this);
    }
}
