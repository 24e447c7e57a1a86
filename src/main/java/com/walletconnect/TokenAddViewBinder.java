/*
 * Switches the add-token view from its normal state to the error state. It hides the token image,
 * title, description, cancel button and add button. It then shows the error image, error title,
 * error description and close button. The argument passed to invoke is ignored, so every call
 * gives the same result. Each view is checked with checkNotNullExpressionValue before it is hidden
 * or shown, so a missing view in the binding throws before the views after it change. Views hidden
 * earlier stay hidden in that case, and the error views after it are not shown.
 */
package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenAddViewBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final AddTokenBinding binding;

    public TokenAddViewBinder(AddTokenBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Unit invoke(Object obj) {
        AddTokenBinding addTokenBinding = this.binding;
        // Hides come before shows, and the order among them has no effect on the final state.
        ImageView tokenIV = addTokenBinding.tokenIV;
        Intrinsics.checkNotNullExpressionValue(tokenIV, "tokenIV");
        ThemeUtils.hide(tokenIV);
        TextView addTokenTV = addTokenBinding.addTokenTV;
        Intrinsics.checkNotNullExpressionValue(addTokenTV, "addTokenTV");
        ThemeUtils.hide(addTokenTV);
        TextView descriptionTV = addTokenBinding.descriptionTV;
        Intrinsics.checkNotNullExpressionValue(descriptionTV, "descriptionTV");
        ThemeUtils.hide(descriptionTV);
        Button cancelBtn = addTokenBinding.cancelBtn;
        Intrinsics.checkNotNullExpressionValue(cancelBtn, "cancelBtn");
        ThemeUtils.hide(cancelBtn);
        Button addTokenBtn = addTokenBinding.addTokenBtn;
        Intrinsics.checkNotNullExpressionValue(addTokenBtn, "addTokenBtn");
        ThemeUtils.hide(addTokenBtn);
        ImageView errorIV = addTokenBinding.errorIV;
        Intrinsics.checkNotNullExpressionValue(errorIV, "errorIV");
        // From here on, each view in the error state is made visible.
        ThemeUtils.show(errorIV);
        TextView errorTV = addTokenBinding.errorTV;
        Intrinsics.checkNotNullExpressionValue(errorTV, "errorTV");
        ThemeUtils.show(errorTV);
        TextView errorDescriptionIV = addTokenBinding.errorDescriptionIV;
        Intrinsics.checkNotNullExpressionValue(errorDescriptionIV, "errorDescriptionIV");
        ThemeUtils.show(errorDescriptionIV);
        Button closeBtn = addTokenBinding.closeBtn;
        Intrinsics.checkNotNullExpressionValue(closeBtn, "closeBtn");
        ThemeUtils.show(closeBtn);
        return Unit.INSTANCE;
    }
}
