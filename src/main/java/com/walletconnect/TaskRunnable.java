/*
 * Runs one of two deferred actions chosen by type, using three untyped arguments whose meaning
 * depends on that type. Type 0 hands a format and response to the holder's dispatcher; any other
 * type stores the string on the session's callback and, when message.h() returns non-null, puts
 * that result into a map under message.c() and sets a flag before owner.i() runs.
 */
package com.walletconnect;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order puts type last; a caller must pass objects matching the casts in run for
     * that type, or run throws ClassCastException.
     */
    public TaskRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                ResponseDispatcher.ResponseHolder responseHolder = (ResponseDispatcher.ResponseHolder) first;
                Format format = (Format) second;
                Response response = (Response) third;
                // getClass() throws NullPointerException on a null holder before dispatch is
                // reached.
                responseHolder.getClass();
                int sdkInt = BinarySearch.SDK_INT;
                responseHolder.dispatcher.dispatch(format, response);
                return;
            default:
                com.google.android.exoplayer2.source.rtsp.b session = (com.google.android.exoplayer2.source.rtsp.b) first;
                String value = (String) second;
                com.google.android.exoplayer2.source.rtsp.a message = (com.google.android.exoplayer2.source.rtsp.a) third;
                com.google.android.exoplayer2.source.rtsp.f.c callback = (com.google.android.exoplayer2.source.rtsp.f.c) ((EventFunction) session.c).receiver;
                callback.c = value;
                com.google.android.exoplayer2.source.rtsp.g.a entry = message.h();
                com.google.android.exoplayer2.source.rtsp.f owner = callback.this$0;
                if (entry != null) {
                    com.google.android.exoplayer2.source.rtsp.d tracker = owner.L;
                    int key = message.c();
                    tracker.R.s.put(key, entry);
                    owner.d0 = true;
                }
                owner.i();
                return;
        }
    }
}
