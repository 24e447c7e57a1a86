/*
 * Observes a pair made of a category list and a scroll flag for the discover screen. A non-null
 * pair is submitted to the fragment's filter adapter, the options list is shown, and when the flag
 * is true the list scrolls to the selected chip. A null pair hides the options list instead. The
 * local result variable only records which of these two paths ran.
 */
package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.databinding.FragmentDiscoverBinding;

import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionsListObserver extends Lambda implements Function1 {
    public final DiscoverFragment fragment;
    public final FragmentDiscoverBinding binding;

    public OptionsListObserver(FragmentDiscoverBinding walletBinding, DiscoverFragment discoverFragment) {
        super(1);
        this.fragment = discoverFragment;
        this.binding = walletBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result;
        Pair pair = (Pair) obj;
        CategoryFilterAdapter listAdapter = this.fragment.filterAdapter;
        FragmentDiscoverBinding walletBinding = this.binding;
        if (pair != null) {
            // The list is submitted before the position search, so the search looks at the same
            // list the adapter now holds.
            listAdapter.submitList((List) pair.getFirst());
            if (((Boolean) pair.getSecond()).booleanValue()) {
                // scroll to the selected chip, or -1 when none is selected
                Iterator it = ((List) pair.getFirst()).iterator();
                // Every item counts toward the index, including items that are not chips. For
                // example, with [header, chip, selected chip] the search stops at 2.
                int i = 0;
                while (true) {
                    if (it.hasNext()) {
                        CategoryItem categoryItem = (CategoryItem) it.next();
                        // Only a CategoryChip can count as selected; any other item type is
                        // treated as not selected.
                        if (categoryItem instanceof CategoryItem.CategoryChip ? ((CategoryItem.CategoryChip) categoryItem).isSelected : false) {
                            break;
                        }
                        i++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                ((RecyclerView) walletBinding.optionsRV).scrollToPosition(i);
            }
            RecyclerView recyclerView = (RecyclerView) walletBinding.optionsRV;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "optionsRV");
            ThemeUtils.show(recyclerView);
            result = Unit.INSTANCE;
        } else {
            // A null pair leaves result null, and the check below uses that to hide the list.
            result = null;
        }
        if (result == null) {
            RecyclerView recyclerView2 = (RecyclerView) walletBinding.optionsRV;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "optionsRV");
            ThemeUtils.hide(recyclerView2);
        }
        // Unit is returned on both paths, so callers cannot tell whether the list was shown or
        // hidden.
        return Unit.INSTANCE;
    }
}
