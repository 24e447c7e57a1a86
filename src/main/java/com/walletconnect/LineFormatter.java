package com.walletconnect;

public final class LineFormatter extends Lambda implements Function1 {
    public static final LineFormatter INSTANCE = new LineFormatter();

    public LineFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object pair) {
        Pair2 it = (Pair2) pair;
        Intrinsics.f(it, "it");
        // Renders a pair as one line, e.g. first "a" and second 1 give "a - 1\n".
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(it.first).append(" - "), it.second, "\n");
    }
}
