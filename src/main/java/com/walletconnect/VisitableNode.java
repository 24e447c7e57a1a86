/*
 * Parser node with a mutable count; on accept it casts the visitor to NodeVisitorImpl and
 * dispatches to it, so any other visitor type fails.
 */
package com.walletconnect;

public final class VisitableNode extends Parser {
    public int count;

    @Override // com.walletconnect.Parser
    public final void accept(NodeVisitor nodeVisitor) {
        ((NodeVisitorImpl) nodeVisitor).visit(this);
    }
}
