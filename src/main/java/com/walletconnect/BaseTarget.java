package com.walletconnect;

import android.graphics.drawable.Drawable;

/**
 * Base {@link Target} that keeps the {@link Request} set on it; all other callbacks do nothing.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {

    /**
     * Holds the request from the last setRequest call and stays null until one arrives.
     */
    public Request request;

    @Override
    public void showPlaceholder(Drawable placeholder) {
        // no-op
    }

    @Override
    public void showError(Drawable errorDrawable) {
        // no-op
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onStop() {
        // no-op
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    /**
     * Final and empty, so subclasses cannot react to destruction here.
     */
    @Override
    public final void onDestroy() {
    }
}
