/*
 * Fills a list row from a title item: the title and count text, a divider shown or hidden by a
 * constructor flag, and a click listener built from this holder and the item. Child views are
 * looked up by ID on each bind.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends ListAdapter.ListViewHolder {
    public static final int VIEW_TYPE;
    public final Function1<String, Unit> onClickListener;
    public final boolean showDivider;

    static {
        VIEW_TYPE = 0;
    }

    /**
     * The null check throws at construction when onClickListener is null; the cast only widens the
     * generic type.
     */
    public CategoryViewHolder(View view, Function1<? super String, Unit> onClickListener, boolean showDivider) {
        super(view);
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = (Function1<String, Unit>) onClickListener;
        this.showDivider = showDivider;
    }

    @Override
    public final void bind(ListItem listItem) {
        ListItems.TitleItem titleItem = (ListItems.TitleItem) listItem;
        View itemView = this.itemView;
        // id always holds the ID currently being looked up, so the exception below names the first
        // view found missing, e.g. R.id.dividerView when countTV exists but the divider does not.
        int id = R.id.countTV;
        TextView countView = (TextView) b1.p(itemView, R.id.countTV);
        if (countView != null) {
            id = R.id.dividerView;
            View dividerView = b1.p(itemView, R.id.dividerView);
            if (dividerView != null) {
                id = R.id.nameTV;
                TextView nameView = (TextView) b1.p(itemView, R.id.nameTV);
                if (nameView != null) {
                    View root = (FrameLayout) itemView;
                    nameView.setText(titleItem.title);
                    countView.setText(String.valueOf(titleItem.count));
                    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden divider takes no space
                    // in the row.
                    dividerView.setVisibility(this.showDivider ? 0 : 8);
                    root.setOnClickListener(new IndexedClickListener(3, this, titleItem));
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
