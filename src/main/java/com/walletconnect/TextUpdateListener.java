/*
 * Fills the search screen's three text views from a list of NftItem results. matchText shows the
 * label of the first item whose key equals the trimmed search input, or an empty string when no
 * item matches. primaryText and secondaryText always show the first item's info title and
 * subtitle, and an empty list clears all three views.
 */
package com.walletconnect;

import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextUpdateListener extends Lambda implements Function1 {
    public final SearchBinding binding;

    public TextUpdateListener(SearchBinding searchBinding) {
        super(1);
        this.binding = searchBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        if (!list.isEmpty()) {
            TextView textView = this.binding.matchText;
            Iterator it = list.iterator();
            Object found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                // The search input is trimmed again for each item, and the comparison is exact and
                // case-sensitive: input " abc " matches key "abc" but not "ABC".
                if (Intrinsics.areEqual(((NftItem) next).key, StringSplitter.trim(this.binding.searchInput.getText().toString()).toString())) {
                    found = next;
                    break;
                }
            }
            NftItem nftItemModel = (NftItem) found;
            String str = null;
            if (nftItemModel != null) {
                str = nftItemModel.label;
            }
            // A matched item with a null label is also shown as an empty string.
            if (str == null) {
                str = "";
            }
            textView.setText(str);
            // Uses the first item in the list, whether or not it is the one that matched.
            this.binding.primaryText.setText(((NftItem) CollectionsKt.first(list)).info.title);
            this.binding.secondaryText.setText(((NftItem) CollectionsKt.first(list)).info.subtitle);
        } else {
            this.binding.matchText.setText("");
            this.binding.primaryText.setText("");
            this.binding.secondaryText.setText("");
        }
        return Unit.INSTANCE;
    }
}
