/*
 * Callbacks for a request to a URL and for a batch of updates, plus a shared MediaUtils instance.
 */
package com.walletconnect;

import java.util.List;

public interface TransportListener {
    MediaUtils DEFAULT_INSTANCE = new MediaUtils();

    void onRequest(HttpUrl httpUrl);

    void onUpdate(HttpUrl httpUrl, List<Update> updates);
}
