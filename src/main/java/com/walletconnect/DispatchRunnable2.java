/*
 * Runnable that picks one of eight actions by kind and applies it to target, which must be the
 * type that kind expects or the cast throws ClassCastException. The cases cover registering a
 * multi-instance invalidation callback, releasing a reference count, notifying listeners,
 * cancelling a controller, quitting a thread, saving a preference and scrolling a list to the top.
 * Each instance runs one fixed action, and all state lives in the target object.
 */
package com.walletconnect;

import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskHolder) this.target).isDestroyed();
                throw null;
            case 1:
                InvalidationObserverHolder holder = (InvalidationObserverHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                try {
                    InvalidationService invalidationService = holder.service;
                    if (invalidationService != null) {
                        // The client id from register is stored before the observer is added to
                        // the tracker; with a null service neither step happens. A RemoteException
                        // is logged and swallowed, so addObserver is then never reached.
                        holder.clientId = invalidationService.register(holder.name, holder.options);
                        InvalidationTracker invalidationTracker = holder.tracker;
                        InvalidationObserver invalidationObserver = holder.observer;
                        if (invalidationObserver == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        } else {
                            invalidationTracker.addObserver(invalidationObserver);
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 2:
                ReferenceCounter counter = (ReferenceCounter) this.target;
                // The decrement runs under counter.lock and is skipped once the counter is closed.
                // Example: refCount 1 drops to 0 and calls release; refCount 0 drops to -1 and
                // stores an IllegalStateException in counter.error instead of throwing. The nested
                // synchronized on the same lock is reentrant.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        long j = counter.refCount - 1;
                        counter.refCount = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.error = illegalStateException;
                                }
                            } else {
                                counter.release();
                            }
                        }
                    }
                }
                return;
            case 3:
                ViewHolderBase viewHolderBase = (ViewHolderBase) this.target;
                // Listeners are notified only while the holder has not been released.
                if (!viewHolderBase.released) {
                    Dispatcher.Registry registry = viewHolderBase.registry;
                    registry.getClass();
                    registry.notifyListeners(viewHolderBase);
                    return;
                }
                return;
            case 4:
                TaskController controller = (TaskController) this.target;
                // cancelled is set before notifyCancelled, so code run from the notification that
                // reads the flag sees true.
                controller.cancelled = true;
                controller.notifyCancelled();
                return;
            case 5:
                ((HandlerThread) this.target).quit();
                return;
            case 6:
                PreferenceWriter writer = (PreferenceWriter) this.target;
                // Other code that locks pending waits while the list is joined. Each entry is
                // followed by separator, the last one included: entries "a" and "b" with "," store
                // "a,b,". commit writes synchronously on this thread.
                synchronized (writer.pending) {
                    SharedPreferences.Editor edit = writer.prefs.edit();
                    String key = writer.key;
                    StringBuilder sb = new StringBuilder();
                    for (String str : writer.pending) {
                        sb.append(str);
                        sb.append(writer.separator);
                    }
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            default:
                WalletBinding binding = (WalletBinding) this.target;
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                ((RecyclerView) binding.recyclerView).smoothScrollToPosition(0);
                return;
        }
    }
}
