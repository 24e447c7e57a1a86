/*
 * One-argument callback that takes a Pair result, switches the CollectionDetailsFragment held in
 * viewModel back to view mode for the stored toolbar holder, then passes the pair on under
 * COLLECTION_EDIT_RESULT.
 */
package com.walletconnect;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionEditHandler extends Lambda implements Function1 {
    public final CollectionDetailsFragment viewModel;
    public final ToolbarHolder2 collection;

    public CollectionEditHandler(ToolbarHolder2 toolbarHolder, CollectionDetailsFragment collectionDetailsFragment) {
        super(1);
        this.viewModel = collectionDetailsFragment;
        this.collection = toolbarHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // The reset runs before the null check, so a null pair still resets the view before the
        // check throws.
        this.viewModel.resetToViewMode(this.collection);
        Intrinsics.checkNotNullExpressionValue(pair, "it");
        this.viewModel.setResult(pair, "COLLECTION_EDIT_RESULT");
        return Unit.INSTANCE;
    }
}
