/*
 * Block parser that owns one DocumentBlock, ignores every added line, reports itself as expanded
 * and always continues.
 */
package com.walletconnect;

public final class StreamParserImpl extends BlockParserBase {
    public final DocumentBlock state = new DocumentBlock();

    @Override
    public final void addLine(CharSequence line) {
    }

    @Override
    public final boolean isExpanded() {
        return true;
    }

    @Override
    public final ContinueResult tryContinue(DataSourceConfig blockStart) {
        // Continues at the index of the given block start, which must be a LineParser or the cast
        // throws.
        return ContinueResult.atIndex(((LineParser) blockStart).index);
    }

    @Override
    public final Parser getBlock() {
        return this.state;
    }

    @Override
    public final boolean removeItem(Parser parser) {
        // Returns true for every parser passed in, whatever its type.
        return true;
    }
}
