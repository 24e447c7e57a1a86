/*
 * Binds one category chip in a list. It finds the option name text view and styles the row
 * background and text color by whether the chip is selected. It shows the category name or an
 * all-categories label, and forwards clicks on the row to onOptionClick with the bound chip.
 */
package com.walletconnect;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionViewHolder extends ListAdapter.ListViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Callback that receives the chip a row represents; it is stored once and reused by every
     * bind.
     */
    public final Function1<CategoryItem.CategoryChip, Unit> onOptionClick;


    public OptionViewHolder(View containerView,
                            Function1<? super CategoryItem.CategoryChip, Unit> onOptionClickAction
    ) {
        super(containerView);
        Intrinsics.checkNotNullParameter(onOptionClickAction, "onOptionClickAction");
        // This is an unchecked cast from the wildcard type; the stored callback still accepts any
        // CategoryChip.
        onOptionClick = (Function1<CategoryItem.CategoryChip, Unit>) onOptionClickAction;
    }

    @Override
    public final void bind(ListItem2 d) {
        // Assumes this holder only receives CategoryChip items; any other ListItem2 throws
        // ClassCastException.
        CategoryItem.CategoryChip model = (CategoryItem.CategoryChip) d;

        View v = this.itemView;
        TextView tv = (TextView) ViewBindings.findChildViewById(v, R.id.optionNameTV);
        // A missing view raises a NullPointerException that names the resource id.
        if (tv == null) {
            String resourceName = v.getResources().getResourceName(R.id.optionNameTV);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The item's root view must be a LinearLayoutCompat for this cast to succeed.
        LinearLayoutCompat this_ = (LinearLayoutCompat) v;
        if (model.isSelected) {
            this_.setBackgroundResource(R.drawable.bg_round_solid_accent_16dp);
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Selected chips get the accent background and the CommonWhite theme color. Unselected
            // chips get a tertiary border and the Accent color.
            TypedValue typedValue = ThemeUtils.resolveThemeAttribute(context, R.attr.CommonWhite);
            tv.setTextColor(typedValue.data);
        }
        else {
            this_.setBackgroundResource(R.drawable.bg_round_border_tertiary_16dp);
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            TypedValue typedValue = ThemeUtils.resolveThemeAttribute(context, R.attr.Accent);
            tv.setTextColor(typedValue.data);
        }

        String categoryLabel = model.category;
        // A null or empty category is shown with the localized all-categories label.
        if (categoryLabel == null || categoryLabel.length() == 0) {
            categoryLabel = v.getContext().getString(R.string.Discover_Option_AllCategories);
        }
        tv.setText(categoryLabel);

        // Each bind sets a new listener, replacing the previous one, so a recycled row reports the
        // chip it currently shows.
        v.setOnClickListener(view -> onOptionClick.invoke(model));
    }
}
