/*
 * Checks DoubleCheckProvider.provider: the wrapped delegate runs once across repeated get calls,
 * wrapping an already wrapped provider returns that same provider, and a delegate that re-enters
 * the wrapper and ends with a different object makes get throw IllegalStateException.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class DoubleCheckProviderTest {

    @Test
    public void delegateRunsOnceAndWrappingIsNotRepeated() {
        AtomicInteger calls = new AtomicInteger();
        Provider2<Object> scoped = DoubleCheckProvider.provider(() -> {
            calls.incrementAndGet();
            return new Object();
        });
        Object first = scoped.get();
        assertSame(first, scoped.get());
        assertEquals(1, calls.get());
        assertSame(scoped, DoubleCheckProvider.provider(scoped));
    }

    @Test
    public void recursiveCallGivingAnotherInstanceFails() {
        // A one-element array lets the lambda reach the provider it is being assigned to, which a
        // captured local variable could not.
        Provider2<Object>[] self = new Provider2[1];
        AtomicInteger depth = new AtomicInteger();
        self[0] = DoubleCheckProvider.provider(() -> {
            // Only the outer call recurses; the inner call stores its own object first, so the
            // outer one then finishes with a second, different instance.
            if (depth.getAndIncrement() == 0) {
                self[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, () -> self[0].get());
    }
}
