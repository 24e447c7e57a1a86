/*
 * Runnable that carries up to three untyped arguments whose meaning depends on kind. Kind 0
 * reports an exception for a dispatcher entry, kind 1 has a service handle an intent and then
 * completes a CompletionSource, and any other kind reports a throwable to a failure listener. Each
 * slot must hold the type its kind casts it to.
 */
package com.walletconnect;

import android.content.Intent;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void run() {
        Object object = this.third;
        Object object2 = this.second;
        Object object3 = this.first;
        switch (this.kind) {
            case 0: {
                ExceptionDispatcher.Entry entry = (ExceptionDispatcher.Entry) object3;
                ExceptionDispatcher dispatcher = (ExceptionDispatcher) object2;
                Exception exception = (Exception) object;
                // The entry supplies the first two arguments, and the exception is passed on
                // unchanged.
                dispatcher.dispatchFailure(entry.first, entry.second, exception);
                return;
            }
            case 1: {
                IntentHandlerService service = (IntentHandlerService) object3;
                Intent intent = (Intent) object2;
                CompletionSource completion = (CompletionSource) object;
                try {
                    service.handleIntent(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            default: {
                TaskRunner.Worker.Callback callback = (TaskRunner.Worker.Callback) object3;
                FailureListener failureListener = (FailureListener) object2;
                Throwable error = (Throwable) object;
                failureListener.onFailure(callback.worker, error);
                return;
            }
        }
    }
}
