package com.walletconnect;

public final class MediaResponse extends pg5 {

    public final String url;
    public final long contentLength;

    public final ba0 mediaType;

    public MediaResponse(String url, long contentLength, ba0 mediaType) {
        this.url = url;
        this.contentLength = contentLength;
        this.mediaType = mediaType;
    }

    @Override
    public final long g() {
        return this.contentLength;
    }

    @Override
    public final u24 l() {
        // Returns null when no url was given. Otherwise the url is parsed again on every call.
        String str = this.url;
        u24 parsed = null;
        if (str != null) {
            u24.g.getClass();
            parsed = ((u24.a) null).b(str);
        }
        return parsed;
    }

    @Override
    public final ba0 n() {
        return this.mediaType;
    }
}
