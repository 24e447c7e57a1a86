/*
 * A MediaBody that returns the header, size and content source it was built with; the size is
 * stored as given and never checked against the content.
 */
package com.walletconnect;

public final class FrameWithPayload extends MediaBody {
    public final ContentSource content;
    public final HttpUrl2 header;
    public final long size;

    public FrameWithPayload(HttpUrl2 header, long size, Buffer2 content) {
        this.content = content;
        this.header = header;
        this.size = size;
    }

    @Override
    public final long size() {
        return this.size;
    }

    @Override
    public final HttpUrl2 header() {
        return this.header;
    }

    @Override
    public final ContentSource content() {
        return this.content;
    }
}
