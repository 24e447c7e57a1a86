/*
 * Markdown rendering plugin that registers a visitor for each node type it handles, and a span
 * factory for the node types that get styling. Visitors write node text into the shared writer,
 * and the factories then supply spans for the written ranges. Fenced code and Buffer2 nodes share
 * one CodeBlockSpans instance. appendRawText writes a code block's text between non-breaking-space
 * lines and records its info string before spans are applied.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class MarkdownPlugin extends MarkdownPluginBase {
    public interface LinkResolver {
        void resolve(NodeWriter writer, String str, int i);
    }

    public final ArrayList pendingItems = new ArrayList<>(0);

    // Writes a code block padded with non-breaking spaces and stores its info string in the render props.
    public static void appendRawText(NodeWriter writer, String info, String text, VisitableBase rawTextNode) {
        NodeVisitorImpl nodeVisitorImpl = (NodeVisitorImpl) writer;
        nodeVisitorImpl.blockStart();
        // start is captured before any text is written, so the node's spans cover the whole block,
        // padding included.
        int start = nodeVisitorImpl.length();
        SpanBuilder spanBuilder = nodeVisitorImpl.builder;
        // (char) 160 is the non-breaking space that opens the block, followed by a newline.
        spanBuilder.text.append((char) 160);
        StringBuilder textBuilder = spanBuilder.text.append('\n');
        // getClass() here only forces a null check on syntaxHighlight, throwing
        // NullPointerException if it is missing. The text itself is appended as given.
        nodeVisitorImpl.configuration.syntaxHighlight.getClass();
        // Spans carried by text are copied at the current length, the offset where text is about
        // to be appended.
        spanBuilder.copySpans(spanBuilder.length(), text);
        textBuilder.append((CharSequence) text);
        // This puts the closing non-breaking space on its own line.
        nodeVisitorImpl.ensureNewLine();
        spanBuilder.append((char) 160);
        // The info string is stored in renderProps before spans are set for the node.
        RenderPropKeys.CODE_BLOCK_INFO.set(nodeVisitorImpl.renderProps, info);
        nodeVisitorImpl.setSpansForNode(rawTextNode, start);
        nodeVisitorImpl.blockEnd(rawTextNode);
    }

    @Override
    public final void configureVisitor(NodeVisitorImpl.Builder builder) {
        builder.on(TextNode.class, new TextNodeVisitor(this));
        builder.on(VisitableNode2.class, new VisitableNode2Visitor());
        builder.on(RecordNode.class, new RecordNodeVisitor());
        builder.on(ActionNode.class, new ActionNodeVisitor());
        builder.on(CodeNode.class, new CodeNodeVisitor());
        builder.on(FencedCodeNode.class, new FencedCodeNodeVisitor());
        builder.on(Buffer2.class, new Buffer2Visitor());
        builder.on(NavigationEvent.class, new NavigationEventVisitor());
        // Both list node types use the same block visitor class.
        builder.on(BulletListNode.class, new BlockNodeVisitor());
        builder.on(OrderedListNode.class, new BlockNodeVisitor());
        builder.on(ListItemNode.class, new ListItemNodeVisitor());
        builder.on(ThematicBreakNode.class, new ThematicBreakNodeVisitor());
        builder.on(VisitableNode.class, new VisitableNodeVisitor());
        builder.on(SoftBreakNode.class, new SoftBreakNodeVisitor());
        builder.on(HardBreakNode.class, new HardBreakNodeVisitor());
        builder.on(Blockquote.class, new BlockquoteVisitor());
        builder.on(LinkNode.class, new LinkNodeVisitor());
    }

    @Override
    public final void configureSpansFactory(ViewModelFactoryMap.Builder viewModelFactoryBuilder) {
        CodeBlockSpans codeBlockSpans = new CodeBlockSpans();
        viewModelFactoryBuilder.put(VisitableNode2.class, new VisitableNode2Spans());
        viewModelFactoryBuilder.put(RecordNode.class, new RecordNodeSpans());
        viewModelFactoryBuilder.put(ActionNode.class, new ActionNodeSpans());
        viewModelFactoryBuilder.put(CodeNode.class, new CodeNodeSpans());
        // Fenced code and Buffer2 nodes reuse the one CodeBlockSpans instance created above.
        viewModelFactoryBuilder.put(FencedCodeNode.class, codeBlockSpans);
        viewModelFactoryBuilder.put(Buffer2.class, codeBlockSpans);
        viewModelFactoryBuilder.put(ListItemNode.class, new ListItemNodeSpans());
        viewModelFactoryBuilder.put(VisitableNode.class, new VisitableNodeSpans());
        viewModelFactoryBuilder.put(LinkNode.class, new LinkNodeSpans());
        viewModelFactoryBuilder.put(ThematicBreakNode.class, new ThematicBreakNodeSpans());
    }
}
