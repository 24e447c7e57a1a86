/*
 * Creates RequestModel calls for RequestLoadable, either with no inputs or from RequestParts and a
 * MediaPlaylist.
 */
package com.walletconnect;

public interface RequestFactory {
    public abstract RequestLoadable.RequestCall<RequestModel> createRequest();

    public abstract RequestLoadable.RequestCall<RequestModel> createRequestWithParams(final RequestParts requestParts,
                                                                                      final MediaPlaylist mediaPlaylist);
}
