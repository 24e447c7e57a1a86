/*
 * Defers one of several actions chosen by kind. The target is cast to the type that kind expects,
 * so a mismatched pair fails with ClassCastException only when run.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkerController.launch((WorkerController) this.target);
                return;
            case 1:
                ((androidx.emoji2.text.g.b) this.target).c();
                return;
            case 2:
                AnnotationHelper.checkReceiver(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            // Any kind other than 0, 1 or 2 lands here and starts the popup anchor's thread.
            default:
                ((PopupAnchorView) this.target).thread.start();
                return;
        }
    }
}
