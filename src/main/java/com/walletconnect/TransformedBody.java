package com.walletconnect;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * A {@link BodyWritable} that passes the data from an underlying {@link BodyWritable} through an arbitrary {@link ExportWriter}.
 */
public final class TransformedBody implements BodyWritable {

    public final BodyWritable body;
    public final ExportWriter transform;

    public TransformedBody(final BodyWritable body, final ExportWriter transform) {
        this.body = body;
        // A null transform fails here at construction. A null body is accepted and passed to the
        // transform unchanged.
        this.transform = Objects.requireNonNull(transform);
    }

    @Override
    public final void writeTo(final OutputStream out) throws IOException {
        // The transform alone decides how and when the body reaches out.
        transform.writeTo(body, out);
    }
}
