/*
 * One-argument function that casts its argument to Unit and starts Google sign-in on the captured
 * BackupFragment, then returns Unit. A non-Unit argument throws ClassCastException at the cast.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadLambda extends Lambda implements Function1 {
    public final BackupFragment this$0;

    public ReloadLambda(BackupFragment backupFragment) {
        super(1);
        this$0 = backupFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit it = (Unit) obj;
        int defaultIndex = BackupFragment.DEFAULT_INDEX;
        this$0.launchGoogleSignIn();
        return Unit.INSTANCE;
    }
}
