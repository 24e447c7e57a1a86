/*
 * Wraps a platform GestureDetector, built from a context and an ItemTouchHelper gesture listener,
 * inside a holder object. The listener receives the detected gestures.
 */
package com.walletconnect;

import android.content.Context;
import android.view.GestureDetector;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class GestureHelper {
    public final DetectorHolder holder;

    public GestureHelper(Context context, ItemTouchHelper.ItemTouchHelperGestureListener listener) {
        this.holder = new DetectorHolder(context, listener);
    }

    public static final class DetectorHolder {
        public final GestureDetector detector;

        public DetectorHolder(Context context, ItemTouchHelper.ItemTouchHelperGestureListener listener) {
            // The third argument is a null Handler.
            this.detector = new GestureDetector(context, listener, null);
        }
    }
}
