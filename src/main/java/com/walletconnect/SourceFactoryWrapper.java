/*
 * RequestFactory decorator that wraps each request made by the source factory in a
 * FilteringRequest built with the same items list.
 */
package com.walletconnect;

import java.util.List;

public final class SourceFactoryWrapper implements RequestFactory {
    public final RequestFactory source;
    /**
     * The list is stored by reference and passed to every FilteringRequest this factory creates.
     */
    public final List<RequestKey> items;

    /**
     * Items is a raw List, so its elements are not checked against RequestKey when they are
     * stored.
     */
    public SourceFactoryWrapper(DefaultRequestFactory source, List items) {
        this.source = source;
        this.items = items;
    }

    @Override
    public final Loadable.Request<RequestResult> createRequest() {
        return new FilteringRequest<>(source.createRequest(), items);
    }

    @Override
    public final Loadable.Request<RequestResult> createRequestWithParams(RequestParams params, RequestHint hint) {
        return new FilteringRequest<>(source.createRequestWithParams(params, hint), items);
    }
}
