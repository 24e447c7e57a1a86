/*
 * Callback that receives a task's TaskException result when it completes.
 */
package com.walletconnect;

public interface CompletionListener<TResult> {

    void onComplete(TaskException<TResult> result);
}
