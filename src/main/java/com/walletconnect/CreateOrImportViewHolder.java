/*
 * Binds a list row holding a create-wallet button and an import-wallet button, and forwards their
 * taps to the two callbacks given at construction. bind finds both buttons inside the row's view,
 * enables them, colours the import button's text and icon with the theme's TextAccent attribute
 * and attaches click listeners. If either button is absent from the layout, it throws a
 * NullPointerException naming the missing view's resource.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CreateOrImportViewHolder extends ListAdapter.ListViewHolder {
    /**
     * Row type number for this holder within the list.
     */
    public static final int VIEW_TYPE = 0;
    public final Function0<Unit> onCreateClick;
    public final Function0<Unit> onImportClick;

    /**
     * Both callbacks must be non-null; a null one fails here with a Kotlin null-check exception
     * rather than later on a tap.
     */
    public CreateOrImportViewHolder(View view, Function0<Unit> onCreateClick, Function0<Unit> onImportClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onCreateClick, "onCreateClick");
        Intrinsics.checkNotNullParameter(onImportClick, "onImportClick");
        this.onCreateClick = onCreateClick;
        this.onImportClick = onImportClick;
    }

    @Override // com.walletconnect.ListAdapter.ListViewHolder
    public final void bind(ListItem2 item) {
        // The item must be a ButtonsUiModel; any other ListItem2 throws ClassCastException here.
        WalletsListUiModel.ButtonsUiModel buttonsUiModel = (WalletsListUiModel.ButtonsUiModel) item;
        View view = this.itemView;
        // Holds the id being looked up, so that if a lookup fails the error at the end names that
        // view; it switches to the import button's id before the second lookup.
        int missingId = R.id.createWalletBtn;
        final MaterialButton createButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.createWalletBtn);
        if (createButton != null) {
            missingId = R.id.importWalletBtn;
            final MaterialButton importButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.importWalletBtn);
            if (importButton != null) {
                // The row's root view itself must be a LinearLayoutCompat, otherwise this cast
                // throws.
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                createButton.setEnabled(true);
                importButton.setEnabled(true);
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // The TextAccent attribute is resolved from the row's context on each bind, so the
                // colour follows the current theme; the same colour then tints the icon.
                importButton.setTextColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.TextAccent).data);
                Context tintContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(tintContext, "itemView.context");
                importButton.setIconTint(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(tintContext, R.attr.TextAccent).data));
                // Listeners are set on every bind and replace those from an earlier bind when the
                // holder is reused.
                createButton.setOnClickListener(clicked -> onCreateClick.invoke());
                importButton.setOnClickListener(clicked -> onImportClick.invoke());
                return;
            }
        }
        // Reached only when a button was not found; with no create button, for example, the
        // message carries the create button's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
