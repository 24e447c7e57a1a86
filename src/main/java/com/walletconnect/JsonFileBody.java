/*
 * Streams a file as HTTP content, typed "application/json" unless changed. Each getInputStream
 * call opens a new stream on the file, which is what allows retries, and the length is read from
 * the file each time it is asked for.
 */
package com.walletconnect;

import com.google.api.client.http.AbstractInputStreamContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class JsonFileBody extends AbstractInputStreamContent {
    public final File file;

    public JsonFileBody(File file) {
        super("application/json");
        this.file = file;
    }

    /**
     * Lets callers replace the default content type.
     */
    public final void setContentType(String str) {
        setType(str);
    }

    @Override
    public final InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(this.file);
    }

    @Override
    public final boolean retrySupported() {
        return true;
    }

    @Override
    public final long getLength() {
        return this.file.length();
    }
}
