/*
 * Extends ShowMoreBinding with an enabled flag, a width and a height, all fixed at construction
 * after the host view and slots are passed to the superclass.
 */
package com.walletconnect;

public final class BatchLayoutOptions extends ShowMoreBinding {
    public final boolean isEnabled;
    public final int width;
    public final int height;

    public BatchLayoutOptions(BindingHost view, BindingSlot[] slots, boolean isEnabled, int width, int height) {

        super(view, slots);
        this.isEnabled = isEnabled;
        this.width = width;
        this.height = height;
    }
}
