/*
 * Callbacks for an item's state change, selection and update, plus a final completion notice.
 */
package com.walletconnect;

public interface ItemStateListener {
    void onStateChanged(Item item, boolean flag, int i);

    void onItemSelected(Item item, boolean flag);

    void onItemUpdated(Item item, boolean flag);

    void onFinished();
}
