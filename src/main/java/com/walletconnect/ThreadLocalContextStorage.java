/*
 * Keeps the current CallContext for each thread in a ThreadLocal, with an empty slot standing for
 * ROOT. doAttach installs a context and returns the one it replaced. detach expects the attached
 * context and that returned one, and restores the latter. When the current context is not the one
 * being detached, it logs a SEVERE message with a stack trace.
 */
package com.walletconnect;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ThreadLocalContextStorage extends CallContext.Storage {
    public static final Logger LOG = Logger.getLogger(ThreadLocalContextStorage.class.getName());
    public static final ThreadLocal<CallContext> contextHolder = new ThreadLocal<>();

    @Override // com.walletconnect.CallContext.Storage
    public final CallContext current() {
        CallContext current = contextHolder.get();
        // Threads that have never attached a context see ROOT.
        return current == null ? CallContext.ROOT : current;
    }

    @Override // com.walletconnect.CallContext.Storage
    public final void detach(CallContext toDetach, CallContext toRestore) {
        if (current() != toDetach) {
            // The mismatch is only logged; the restore below still happens.
            LOG.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }
        ThreadLocal<CallContext> threadLocal = contextHolder;
        // The root context is represented by an empty slot.
        if (toRestore != CallContext.ROOT) {
            threadLocal.set(toRestore);
        } else {
            threadLocal.set(null);
        }
    }

    @Override // com.walletconnect.CallContext.Storage
    public final CallContext doAttach(CallContext toAttach) {
        // This return value must be kept and later passed to detach as toRestore.
        CallContext previous = current();
        contextHolder.set(toAttach);
        return previous;
    }
}
