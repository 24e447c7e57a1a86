/*
 * Kotlin one-argument callback that mirrors a Boolean backup state onto the security screen: it
 * sets the drive switch, shows or hides the password-change and backup-subfield rows, then shows
 * or hides the divider through ThemeUtils, and returns Unit.
 */
package com.walletconnect;

import android.view.View;
import fenbenia.digital.databinding.FragmentSecurityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackupSwitchListener extends Lambda implements Function1 {

    public final FragmentSecurityBinding views;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; a null would throw when it is unboxed below.
        Boolean checked = (Boolean) obj;
        this.views.driveSwitch.setChecked(checked.booleanValue());
        View view = this.views.changePassTV;
        Intrinsics.checkNotNullExpressionValue(view, "changePassTV");
        // 0 and 8 are View.VISIBLE and View.GONE, so these rows drop out of the layout when the
        // switch is off.
        view.setVisibility(checked.booleanValue() ? 0 : 8);
        View subfieldView = this.views.backupSubfieldTV;
        Intrinsics.checkNotNullExpressionValue(subfieldView, "backupSubfieldTV");
        subfieldView.setVisibility(checked.booleanValue() ? 0 : 8);
        if (checked.booleanValue()) {
            View divider = this.views.divider6;
            Intrinsics.checkNotNullExpressionValue(divider, "divider6");
            ThemeUtils.show(divider);
        } else {
            View divider = this.views.divider6;
            Intrinsics.checkNotNullExpressionValue(divider, "divider6");
            ThemeUtils.setInvisible(divider);
        }
        return Unit.INSTANCE;
    }

    public BackupSwitchListener(FragmentSecurityBinding securityViews) {
        // Arity 1 tells the Lambda base class that invoke takes a single argument.
        super(1);
        this.views = securityViews;
    }
}
