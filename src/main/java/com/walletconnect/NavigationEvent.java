/*
 * Visitable node carrying a destination and a title; the no-argument constructor leaves both null.
 * accept casts the visitor to NodeVisitorImpl and lets it handle this node.
 */
package com.walletconnect;

public final class NavigationEvent extends VisitableBase {
    public String destination;
    public String title;

    public NavigationEvent() {
    }

    public NavigationEvent(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(NodeVisitor nodeVisitor) {
        ((NodeVisitorImpl) nodeVisitor).visit(this);
    }

    @Override
    public final String toStringAttributes() {
        // Null fields print as "null", e.g. "destination=null, title=null" for an empty event.
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
