/*
 * Writes one VisitableBase element through a NodeVisitorImpl by wrapping the visit in begin, mark,
 * end and finish calls in a fixed order.
 */
package com.walletconnect;

public final class ProtoEncoder2 implements Writer.WriterListener<VisitableBase> {
    @Override // com.walletconnect.Writer.WriterListener
    public final void encode(Writer visitor, final VisitableBase element) {
        NodeVisitorImpl nodeVisitorImpl = (NodeVisitorImpl) visitor;
        nodeVisitorImpl.begin();
        // The mark taken before the visit is passed back to end for this same element.
        int iMark = nodeVisitorImpl.mark();
        nodeVisitorImpl.visit(element);
        nodeVisitorImpl.end(element, iMark);
        nodeVisitorImpl.finish(element);
    }
}
