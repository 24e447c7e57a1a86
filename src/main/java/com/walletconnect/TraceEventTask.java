/*
 * Delivers one trace event to the listener's target when run. onEvent receives the start time, the
 * end time and then the tag.
 */
package com.walletconnect;

public final class TraceEventTask implements Runnable {
    public final ResponseListener.ResponseHolder listener;
    public final String tag;
    public final long startTime;
    public final long endTime;

    public TraceEventTask(ResponseListener.ResponseHolder listener, String tag, long startTime, long endTime) {
        this.listener = listener;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        String traceEvent = tag;
        long startTime = this.startTime;
        long endTime = this.endTime;
        // target is read when the task runs, not at construction, so it is whatever the holder
        // points to at that moment.
        ResponseListener target = listener.target;
        // Touches Util so that its static state is initialized.
        int sdkInt = Util.SDK_INT;
        target.onEvent(startTime, endTime, traceEvent);
    }
}
