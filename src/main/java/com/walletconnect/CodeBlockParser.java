/*
 * Parses indented code blocks. Factory.create decides whether a line opens a block. createHolder
 * decides whether each later line continues it. setQuery collects the raw lines, and collapse
 * joins them into the contentHolder buffer that getSelected exposes. Content starts four columns
 * past the current index, so that much indentation is dropped from every code line.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class CodeBlockParser extends DefaultCallbacks {
    public final Buffer2 contentHolder = new Buffer2();
    public final ArrayList<CharSequence> lines = new ArrayList<>();

    public static final class Factory extends AbstractHolder {
        @Override
        public ParserState create(DataSourceConfig dataSource, ConfigOptions.ConfigBuilder productHolderBuilder) {
            ConfigOptions markdownConfig = (ConfigOptions) dataSource;
            // Opens only on a non-blank line indented four or more columns, and not when the
            // selected item is a Paragraph: an indented line cannot interrupt a paragraph.
            if (markdownConfig.indent >= 4 && !markdownConfig.blank) {
                if (!(markdownConfig.getActiveParser().getSelected() instanceof Paragraph)) {
                    Parser2[] products = {new CodeBlockParser()};
                    ParserState parserState = new ParserState(products);
                    // Content begins four columns after the current index; for example, an index
                    // of 2 gives a previousIndex of 6.
                    parserState.previousIndex = markdownConfig.index + 4;
                    return parserState;
                }
            }
            return null;
        }
    }

    @Override
    public Parser getSelected() {
        return this.contentHolder;
    }

    @Override
    public void setQuery(CharSequence query) {
        this.lines.add(query);
    }

    /**
     * Trailing lines that are empty or hold only whitespace are dropped, and the rest are joined
     * with a newline after each. For example, lines "a", "  " and "" become "a\n". If every line
     * is blank, the content is an empty string.
     */
    @Override
    public void collapse() {
        ArrayList<CharSequence> lines = this.lines;
        int lastLineIdx = lines.size() - 1;
        loop:
        while (true) {
            // Walks backwards from the last line and stops at the first line that has a
            // non-whitespace character.
            if (lastLineIdx < 0) {
                break;
            }
            CharSequence line = lines.get(lastLineIdx);
            int length = line.length();
            int firstNonWs = 0;
            while (true) {
                if (firstNonWs >= length) {
                    firstNonWs = -1;
                    break;
                }
                char c = line.charAt(firstNonWs);
                if (c != ' ') {
                    switch (c) {
                        case '\t':
                        case '\n':
                        // Character 11 is the vertical tab, so the whitespace set is space, tab,
                        // newline, vertical tab, form feed and carriage return.
                        case 11:
                        case '\f':
                        case '\r':
                            break;
                        default:
                            break loop;
                    }
                }
                firstNonWs++;
            }
            lastLineIdx--;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lastLineIdx + 1; i++) {
            stringBuilder.append(lines.get(i));
            stringBuilder.append('\n');
        }
        String code = stringBuilder.toString();
        Buffer2 buffer2 = this.contentHolder;
        buffer2.content = code;
    }

    @Override
    public Cursor2 createHolder(DataSourceConfig dataSource) {
        ConfigOptions markdownConfig = (ConfigOptions) dataSource;
        if (markdownConfig.indent >= 4) {
            int previousIndex = markdownConfig.index + 4;
            return new Cursor2(-1, previousIndex, false);
        } else if (markdownConfig.blank) {
            return Cursor2.atIndex(markdownConfig.nextNonSpaceIndex);
        } else {
            return null;
        }
    }
}
