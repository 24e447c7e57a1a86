package com.walletconnect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens a new stream on the file for each read, so the body can be sent more than once.
 */
public final class JsonFileBody extends ContentBody {
    public final File file;

    public JsonFileBody(File file) {
        super("application/json");
        this.file = file;
    }

    @Override
    public final void setContentType(String str) {
        this.contentType = str;
    }

    @Override // com.walletconnect.ContentBody
    public final InputStream openStream() throws FileNotFoundException {
        return new FileInputStream(this.file);
    }

    @Override
    public final boolean isRepeatable() {
        return true;
    }

    /**
     * This is the file's size at call time, and File.length returns 0 when the file does not
     * exist.
     */
    @Override
    public final long getLength() {
        return this.file.length();
    }
}
