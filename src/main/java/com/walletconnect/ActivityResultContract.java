/*
 * Abstract contract for starting an activity from an input and parsing the returned Intent and
 * result code into an output, with no synchronous result by default.
 */
package com.walletconnect;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ActivityResultContract<I, O> {

    public static final class SynchronousResult<T> {

        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

    }
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public SynchronousResult getSynchronousResult(
        ComponentActivity context,
        Object input
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The base version only checks the context and never returns an immediate result; a
        // subclass can override this to supply one.
        return null;
    }


}
