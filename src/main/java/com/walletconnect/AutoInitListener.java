/*
 * On each event, decides while holding the receiver's monitor whether to act: after calling a(),
 * the receiver's Boolean field c wins when set, otherwise this$0.a_5.h() decides.
 */
package com.walletconnect;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitListener implements EventCallback {
    public final FirebaseMessaging.a receiver;

    public AutoInitListener(FirebaseMessaging.a autoInit) {
        this.receiver = autoInit;
    }

    @Override
    public void onEvent(PublishedEvent event) {
        FirebaseMessaging.a autoInit = this.receiver;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicitSetting = autoInit.c;
            if (explicitSetting != null) {
                enabled = explicitSetting.booleanValue();
            } else {
                enabled = autoInit.this$0.a_5.h();
            }
        }
        // d() on this$0 runs after the lock is released, and only when that decision was true.
        if (enabled) {
            // The static field is read but its value is not used.
            com.google.firebase.messaging.a ignored = FirebaseMessaging.l;
            autoInit.this$0.d();
        }
    }
}
