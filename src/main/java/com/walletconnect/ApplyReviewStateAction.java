package com.walletconnect;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApplyReviewStateAction extends Lambda implements Function1 {
    public final TokenDetailsBinding2 binding;
    public final TokenDetailsFragment fragment;

    public ApplyReviewStateAction(TokenDetailsBinding2 tokenDetailsBinding2, TokenDetailsFragment tokenDetailsFragment) {
        super(1);
        this.binding = tokenDetailsBinding2;
        this.fragment = tokenDetailsFragment;
    }

    /**
     * Writes the pair's first value to titleView and its second to valueView. Every call installs
     * new click listeners, replacing the earlier ones.
     */
    @Override
    public final Object invoke(Object obj) {
        Pair pair2 = (Pair) obj;
        TokenDetailsBinding2 tokenDetailsBinding2 = this.binding;
        tokenDetailsBinding2.titleView.setText((CharSequence) pair2.getFirst());
        tokenDetailsBinding2.valueView.setText((CharSequence) pair2.getSecond());
        tokenDetailsBinding2.rowView.setOnClickListener(new ClickDispatcher3(14, this.fragment));
        tokenDetailsBinding2.valueView.setOnClickListener(new ClickHandler5(15, this.fragment));
        return Unit.INSTANCE;
    }
}
