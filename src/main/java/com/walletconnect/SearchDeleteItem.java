/*
 * Sets up the swipe actions for the search fragment's list: each swiped row gets one delete
 * action, styled from the fragment's theme and resources, and its click goes to a
 * SearchDeleteClickListener. Styling is resolved on every addSwipeActions call, so the fragment
 * must be attached at that moment, because requireContext throws otherwise.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class SearchDeleteItem extends SwipeActionsCallback {
    public final SearchFragment fragment;

    public SearchDeleteItem(SearchFragment searchFragment, Context context, RecyclerView recyclerView) {
        super(null, null, context, recyclerView, 0, 4, 51);
        this.fragment = searchFragment;
        // This check runs only after super has already received recyclerView, and its message
        // names the view lookup done by the caller.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.searchPrimaryRV)");
    }

    @Override
    public final void addSwipeActions(RecyclerView.ViewHolder viewHolder, ArrayList<SwipeActionsCallback.SwipeAction> actions) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        SearchFragment searchFragment = this.fragment;
        String label = searchFragment.getString(R.string.SearchScreen_Delete_Button);
        Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.SearchScreen_Delete_Button)");
        int textColor = ViewUtilsKt.resolveThemeAttribute(searchFragment.requireContext(), R.attr.CommonWhite).data;
        // The text size is 14 dp converted to pixels for the current screen density.
        float textSize = ViewUtilsKt.dpToPx(searchFragment.requireContext(), 14.0f);
        int backgroundColor = ViewUtilsKt.resolveThemeAttribute(searchFragment.requireContext(), R.attr.CommonDangerous).data;
        Typeface font = searchFragment.getResources().getFont(R.font.roboto_regular);
        Intrinsics.checkNotNullExpressionValue(font, "resources.getFont(R.font.roboto_regular)");
        // Appends to the given list, so any actions already in it stay ahead of the delete action.
        actions.add(new SwipeActionsCallback.SwipeAction(label, textColor, textSize, backgroundColor, font, new SearchDeleteClickListener(searchFragment)));
    }
}
