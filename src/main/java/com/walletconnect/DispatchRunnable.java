/*
 * Runs one of five actions chosen by kind, casting the single payload to suit. Kind 0 runs a
 * Worker for the context on a fresh one-thread pool. Kind 1 unregisters an invalidation observer
 * and lowers the observer count of each of its tables; when any count reaches zero, it calls the
 * tracker's d method on the writable database if roomDatabase.l() is true. Kind 3 dispatches code
 * 1028 for the host's current holder and then releases its listeners; any kind above 3 marks a
 * view holder's update as pending.
 */
package com.walletconnect;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.payload;
                // Core size 0, at most 1 thread, zero keep-alive and an unbounded queue: one
                // thread is started for the task and ends once the queue is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new Worker(1, context));
                return;
            }
            case 1: {
                InvalidationObserverHolder invalidationObserverHolder = (InvalidationObserverHolder) this.payload;
                Intrinsics.checkNotNullParameter(invalidationObserverHolder, "this$0");
                InvalidationTracker invalidationTracker = invalidationObserverHolder.tracker;
                InvalidationTracker.c invalidationObserver = invalidationObserverHolder.observer;
                // An observer that was never set fails here before any state changes.
                if (invalidationObserver == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                invalidationTracker.getClass();
                InvalidationTracker.d observerWrapper;
                // Removal happens while holding the lock on j; a null result means no wrapper was
                // found, and the counts stay as they are.
                synchronized (invalidationTracker.j) {
                    observerWrapper = invalidationTracker.j.l(invalidationObserver);
                }
                if (observerWrapper != null) {
                    InvalidationTracker.b tableTracker = invalidationTracker.i;
                    int[] ids = observerWrapper.b;
                    // The loop works on its own copy of the wrapper's table ids.
                    int[] tableIds = Arrays.copyOf(ids, ids.length);
                    tableTracker.getClass();
                    Intrinsics.checkNotNullParameter(tableIds, "tableIds");
                    int changed;
                    synchronized (tableTracker) {
                        changed = 0;
                        // Each id's count drops by one, and changed becomes 1 if any count goes
                        // from 1 to 0; for example, counts {1, 3} become {0, 2} with changed set
                        // to 1.
                        for (int tableId : tableIds) {
                            // the last observer of this table is gone
                            if (tableTracker.a[tableId]-- == 1L) {
                                tableTracker.d = true;
                                changed = 1;
                            }
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                    // The database call runs after the tableTracker lock is released.
                    if (changed != 0) {
                        RoomDatabase roomDatabase = invalidationTracker.a_5;
                        if (roomDatabase.l()) {
                            invalidationTracker.d(roomDatabase.g().getWritableDatabase());
                        }
                    }
                }
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter((Owner) this.payload, "this$0");
                throw null;
            case 3: {
                FragmentHost fragmentHost = (FragmentHost) this.payload;
                HostEvents.AccessibilityHolder accessibilityHolder = fragmentHost.currentHolder();
                // The event goes out before the listeners are released, so they are still live
                // during dispatch.
                fragmentHost.dispatch(accessibilityHolder, 1028, new Callback2(2, accessibilityHolder));
                fragmentHost.listeners.release();
                return;
            }
            default:
                ((ViewHolderBase) this.payload).pendingUpdate = true;
                return;
        }
    }
}
