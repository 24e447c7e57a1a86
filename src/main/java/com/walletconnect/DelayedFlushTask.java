/*
 * A queued task that sends one ping through the connection's writer. If writing throws an
 * IOException, the task hands it to the connection's fail method.
 */
package com.walletconnect;

import java.io.IOException;

public final class DelayedFlushTask extends QueueTask {
    public final MultiplexedConnection output;

    public DelayedFlushTask(String str, MultiplexedConnection connection) {
        super(str, true);
        this.output = connection;
    }

    @Override
    public final long runOnce() {
        MultiplexedConnection output = this.output;
        try {
            output.writer.ping(2, 0, false);
        } catch (IOException e) {
            output.fail(e);
        }
        // Returns -1 whether the ping succeeded or failed.
        return -1L;
    }
}
