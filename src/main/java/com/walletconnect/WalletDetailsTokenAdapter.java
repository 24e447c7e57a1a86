/*
 * Configures swipe actions for the wallet details token list, offering a single hide-token action
 * on each swiped row. The action's label, colors, text size and font come from the fragment's
 * resources and theme. Its tap is handled by a HideTokenClickListener on the same fragment.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class WalletDetailsTokenAdapter extends SwipeActionsCallback {

    public final WalletDetailsFragment fragment;

    public WalletDetailsTokenAdapter(WalletDetailsFragment walletDetailsFragment, Context context, RecyclerView recyclerView) {
        super(null, null, context, recyclerView, 0, 4, 51);
        this.fragment = walletDetailsFragment;
        // The check runs after the superclass has already received the view.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.detailsRV)");
    }

    @Override
    public final void addSwipeActions(RecyclerView.ViewHolder viewHolder, ArrayList<SwipeAction> swipeActions) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        WalletDetailsFragment walletDetailsFragment = this.fragment;
        String title = walletDetailsFragment.getString(R.string.WalletDetails_HideToken_Button);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.WalletDetails_HideToken_Button)");
        // Theme attributes are resolved against the fragment's context each time actions are
        // built, so requireContext throws if the fragment is detached.
        int textColor = ThemeUtils.resolveThemeAttribute(walletDetailsFragment.requireContext(), R.attr.CommonWhite).data;
        // 14 dp is turned into pixels for the current display.
        float textSize = ThemeUtils.dpToPx(walletDetailsFragment.requireContext(), 14.0f);
        int backgroundColor = ThemeUtils.resolveThemeAttribute(walletDetailsFragment.requireContext(), R.attr.BgAccent).data;
        Typeface font = walletDetailsFragment.getResources().getFont(R.font.roboto_regular);
        Intrinsics.checkNotNullExpressionValue(font, "resources.getFont(R.font.roboto_regular)");
        HideTokenClickListener listener = new HideTokenClickListener(walletDetailsFragment);
        swipeActions.add(new SwipeAction(title, textColor, textSize, backgroundColor, font, listener));
    }
}
