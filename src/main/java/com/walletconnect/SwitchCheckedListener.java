package com.walletconnect;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckedListener extends om3 implements ng2 {
    public final SecurityViews $container;

    public SwitchCheckedListener(SecurityViews securityViews) {
        super(1);
        this.$container = securityViews;
    }

    @Override
    public final Object invoke(Object obj) {
        // Sets the security switch to each value received; a null Boolean fails when unboxed for
        // setChecked.
        Boolean it = (Boolean) obj;
        SwitchCompat switchCompat = this.$container.securitySwitch;
        d23.e(it, "it");
        switchCompat.setChecked(it);
        return u87.a;
    }
}
