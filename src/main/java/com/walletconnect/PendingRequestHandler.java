/*
 * Handler callback that delivers pending finished events. It walks the registry's entries in
 * order, and for each entry that is not released and is flagged as needing one, it builds the
 * accumulated EventFlags and passes them with the entry's listener to the registry's finishedEvent
 * callback. It stops early once the handler has more messages pending.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class PendingRequestHandler implements Handler.Callback {
    public final ListenerRegistry owner;

    public PendingRequestHandler(ListenerRegistry owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ListenerRegistry registry = this.owner;
        Iterator iterator = registry.entries.iterator();
        while (iterator.hasNext()) {
            ListenerRegistry.ListenerEntry entry = (ListenerRegistry.ListenerEntry) iterator.next();
            if (!entry.released && entry.needsFinishedEvent) {
                EventFlags flags = entry.flagsBuilder.build();
                // The builder and flag are reset before the listener is called, so flags recorded
                // during the callback go into a fresh builder and a later event instead of being
                // lost.
                entry.flagsBuilder = new EventFlags.Builder();
                entry.needsFinishedEvent = false;
                Object listener = entry.listener;
                registry.finishedEvent.invoke(listener, flags);
            }
            // Stop as soon as further messages are queued on the handler.
            if (registry.handler.hasPendingMessages()) {
                // Entries after this point stay flagged and are delivered when the loop runs again
                // on a later message.
                break;
            }
        }
        // Returning true marks the message as handled by this callback.
        return true;
    }
}
