/*
 * OkHttp response body assembled from stored parts: length and source come back as given, and the
 * content type is parsed from the url field on each call.
 */
package com.walletconnect;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class MediaResponse extends ResponseBody {

    public final String url;
    public final long contentLength;

    public final BufferedSource mediaType;

    public MediaResponse(String url, long contentLength, BufferedSource mediaType) {
        this.url = url;
        this.contentLength = contentLength;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        String str = this.url;
        MediaType parsed = null;
        if (str != null) {
            // MediaType.parse returns null for a string it cannot parse, so a null or a malformed
            // url gives a null content type.
            parsed = MediaType.parse(str);
        }
        return parsed;
    }

    @Override
    public final BufferedSource source() {
        return this.mediaType;
    }
}
