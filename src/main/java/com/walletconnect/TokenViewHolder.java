/*
 * Binds one token contract row in a list. It picks the row background and divider from the item's
 * view type, shows the contract icon through Glide or a letter placeholder, fills in the name and
 * symbol, marks the selected row, and reports taps to onTokenSelected. Because holders are reused,
 * each bind resets every view it may have changed for an earlier item.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.auth.TokenContractDto;
import fenbenia.digital.databinding.ItemSwapYouPayTokenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TokenViewHolder extends ListAdapter.ListViewHolder {
    public static final int DEFAULT;
    public final Function1<SwapTokenItems.TokenContractItem, Unit> onTokenSelected;

    static {
        DEFAULT = 0;
    }

    public TokenViewHolder(View view, Function1<? super SwapTokenItems.TokenContractItem, Unit> onTokenSelected) {
        super(view);
        Intrinsics.checkNotNullParameter(onTokenSelected, "onTokenSelected");
        this.onTokenSelected = (Function1<SwapTokenItems.TokenContractItem, Unit>) onTokenSelected;
    }

    @Override
    public final void bind(ListItem2 listItem) {
        Character firstCharOrNull;
        SwapTokenItems.TokenContractItem tokenContractItem = (SwapTokenItems.TokenContractItem) listItem;
        View view = this.itemView;
        ItemSwapYouPayTokenBinding bind = ItemSwapYouPayTokenBinding.bind(view);
        ConstraintLayout constraintLayout = (ConstraintLayout) bind.rootLayout;
        int positionInGroup = tokenContractItem.getViewType();
        // View type 10 gets the top-rounded background, 30 gets the bottom one, and any other
        // value gets the plain ripple. For example, a row of type 20 falls through to the plain
        // ripple.
        constraintLayout.setBackgroundResource(positionInGroup != 10 ? positionInGroup != 30 ? R.drawable.bg_background_ripple : R.drawable.bg_background_ripple_bottom : R.drawable.bg_background_ripple_top);
        int dividerPosition = tokenContractItem.getViewType();
        View divider = bind.divider;
        Intrinsics.checkNotNullExpressionValue(divider, "divider");
        // The divider is hidden only for type 30, the bottom-background row. Otherwise it is made
        // visible, so a recycled holder does not keep it hidden.
        if (dividerPosition == 30) {
            ViewUtilsKt.hide(divider);
        } else {
            divider.setVisibility(0);
        }
        TextView textView = bind.shortNameTV;
        Intrinsics.checkNotNullExpressionValue(textView, "shortNameTV");
        // The letter placeholder starts hidden and is shown again only in the no-icon branch.
        ViewUtilsKt.hide(textView);
        ImageView imageView = (ImageView) bind.iconIV;
        imageView.setBackgroundResource(R.drawable.bg_circle_mask);
        TokenContractDto contract = tokenContractItem.contract;
        String icon = contract.getIcon();
        boolean hasIcon = true;
        if (icon == null || icon.length() == 0) {
            hasIcon = false;
        }
        Context context = view.getContext();
        if (!hasIcon) {
            // No icon: show the first letter of the name on an accent-tinted circle
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Clearing cancels any Glide load still pending from this view's previous item, which
            // could otherwise overwrite the placeholder.
            Glide.with(context).clear(imageView);
            imageView.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeAttribute(context, R.attr.TextAccent).data));
            String name = contract.getName();
            // A null or empty name falls back to a space, so the placeholder shows blank text
            // rather than nothing.
            if (name == null || (firstCharOrNull = StringsKt.firstOrNull(name)) == null) {
                firstCharOrNull = ' ';
            }
            textView.setText(String.valueOf(firstCharOrNull.charValue()));
            textView.setVisibility(0);
        } else {
            // The tint from the placeholder case is removed before loading so it does not colour
            // the loaded icon.
            imageView.setBackgroundTintList(null);
            Glide.with(context).load(contract.getIcon()).into(imageView);
        }
        String contractName = contract.getName();
        bind.nameTV.setText(contractName);
        String symbol = contract.getSymbol();
        bind.symbolTV.setText(symbol);
        ImageView selectedImage = (ImageView) bind.selectedIV;
        Intrinsics.checkNotNullExpressionValue(selectedImage, "selectedIV");
        if (tokenContractItem.isSelected) {
            selectedImage.setVisibility(0);
        } else {
            ViewUtilsKt.hide(selectedImage);
        }
        // The listener is replaced on every bind so it always reports the item currently bound.
        constraintLayout.setOnClickListener(v -> this.onTokenSelected.invoke(tokenContractItem));
    }
}
