/*
 * Function1 lambda that sets the held security binding's lock switch to each Boolean it receives,
 * then returns Unit.
 */
package com.walletconnect;

import androidx.appcompat.widget.SwitchCompat;
import fenbenia.digital.databinding.FragmentSecurityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchCheckedListener extends Lambda implements Function1 {
    public final FragmentSecurityBinding $container;

    public SwitchCheckedListener(FragmentSecurityBinding securityViews) {
        super(1);
        this.$container = securityViews;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        SwitchCompat switchCompat = this.$container.lockSwitch;
        // A null value fails this check with an exception before the switch is touched.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        switchCompat.setChecked(it);
        return Unit.INSTANCE;
    }
}
