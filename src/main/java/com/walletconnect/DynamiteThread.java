/*
 * A thread in the given group, named "GmsDynamite", that drops to Android's lowest priority and
 * then waits on its own monitor forever, ending only when interrupted.
 */
package com.walletconnect;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
