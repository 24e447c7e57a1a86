package com.walletconnect;

/**
 * Writer listener that emits an IntNode as a header, its count through
 * FieldDescriptors.fieldIndex, and a footer closed at the position marked before the header.
 */
public final class IntFieldWriter implements Writer.WriterListener {

    @Override
    public final void write(Writer wc, VisitableBase b) {
        IntNode me = (IntNode) b;
        NodeVisitorImpl nvi = (NodeVisitorImpl) wc;
        nvi.begin();
        int pos = nvi.mark();
        nvi.writeHeader(me);
        FieldDescriptors.fieldIndex.write(nvi.out, me.count);
        nvi.writeFooter(me, pos);
        nvi.end(me);
    }
}
