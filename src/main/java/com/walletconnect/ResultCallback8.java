/*
 * Receives a ProgressEvent result or a batch update of nodes, a count and a list.
 */
package com.walletconnect;

import java.util.ArrayList;

public interface ResultCallback8 {
    void onResult(ProgressEvent progressEvent, Object value);

    void onBatchUpdate(ComponentNode heroProfile, int serviceCount, ArrayList action, ComponentNode node);
}
