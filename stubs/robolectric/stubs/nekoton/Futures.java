// Part of the nekoton_ffi stand-in (see Handles): the stand-in answers at once, so its
// CompletionStages come already completed, with the value or with the error raised.
package stubs.nekoton;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

final class Futures {
    private Futures() {
    }

    static <T> CompletionStage<T> of(Supplier<T> work) {
        try {
            return CompletableFuture.completedFuture(work.get());
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
