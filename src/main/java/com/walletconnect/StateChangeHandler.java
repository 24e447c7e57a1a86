/*
 * Renders a paragraph node through a StreamWriter and applies spans over the text its children
 * produce, adding block separation unless the paragraph sits in a tight list.
 */
package com.walletconnect;

public final class StateChangeHandler implements Writer.WriterListener {
    @Override // com.walletconnect.Writer.WriterListener
    public final void onStateChanged(Writer writer, VisitableBase node) {
        ParagraphNode paragraph = (ParagraphNode) node;
        BlockNode parent = (BlockNode) paragraph.parent;
        boolean inTightList = false;
        // Only the grandparent is checked for a tight ListBlockNode, and a missing parent leaves
        // the paragraph non-tight.
        if (parent != null) {
            BlockNode grandparent = (BlockNode) parent.parent;
            if (grandparent instanceof ListBlockNode) {
                inTightList = ((ListBlockNode) grandparent).tight;
            }
        }
        if (!inTightList) {
            ((StreamWriter) writer).startBlock();
        }
        StreamWriter streamWriter = (StreamWriter) writer;
        int start = streamWriter.length();
        streamWriter.visitChildren(paragraph);
        // Children are visited before this flag is set, so only setSpans for this paragraph runs
        // with the value computed here.
        NodeProps.IN_TIGHT_LIST.set(streamWriter.renderProps, Boolean.valueOf(inTightList));
        streamWriter.setSpans(paragraph, start);
        if (!inTightList) {
            streamWriter.endBlock(paragraph);
        }
    }
}
