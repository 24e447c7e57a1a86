package com.walletconnect;

import android.os.Handler;

public final class ActionDispatcher {
    public final ResultTarget target;
    /**
     * Callbacks always run on this handler's thread, never inline on the caller's thread.
     */
    public final Handler handler;

    public ActionDispatcher(CallbackRegistry.ResultHandler resultHandler, Handler handler) {
        this.target = resultHandler;
        this.handler = handler;
    }

    /* Posts a success callback for code 0, otherwise a failure callback with the code. */
    public final void dispatch(ActionResults.ActionEvent event) {
        if (event.code == 0) {
            this.handler.post(new SuccessCallback(this.target, event.payload));
        } else {
            this.handler.post(new FailureCallback(this.target, event.code));
        }
    }
}
