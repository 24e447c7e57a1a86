/*
 * Encodes the record held by encoderConfig into a byte array in one of two forms, chosen per call
 * by the format argument. Each call first rewrites the shared options object and installs a new
 * no9 wrapping it into encoderConfig. These writes mutate state the instance keeps between calls,
 * so calls overlapping on one instance can interfere. A non-zero format writes through class-keyed
 * encoders into a byte stream. Format zero writes JSON text and converts it to UTF-8.
 */
package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogBytesEncoder implements jq9 {
    public lo9 options;
    public final gj9 encoderConfig;
    public final int mode;

    public LogBytesEncoder(gj9 encoderConfig, int mode) {
        this.options = new lo9();
        this.encoderConfig = encoderConfig;
        is9.a();
        this.mode = mode;
    }

    /**
     * Example: format 0 sets options.i to true and takes the JSON path further down; format 1 sets
     * it to false and takes the stream path. On either path an IOException is swallowed, so the
     * bytes written before the failure are returned.
     */
    public final byte[] encodeToUtf8Bytes(int format) {
        this.options.i = format == 0;
        lo9 encoderOptions = this.options;
        encoderOptions.g = Boolean.FALSE;
        gj9 encoderConfig = this.encoderConfig;
        encoderConfig.a = new no9(encoderOptions);
        try {
            is9.a();
            pe1 configurator = pe1.O;
            if (format != 0) {
                hj9 logRecord = new hj9(encoderConfig);
                sn8 encoderMaps = new sn8();
                configurator.d(encoderMaps);
                // The maps are copied into new HashMaps before being passed to the encoding
                // context.
                HashMap objectEncoders = new HashMap<>(encoderMaps.a);
                HashMap valueEncoders = new HashMap<>(encoderMaps.b);
                mn8 fallbackEncoder = encoderMaps.c;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    in8 encodingContext = new in8(out, objectEncoders, valueEncoders, fallbackEncoder);
                    cu1 encoder = (vj4) objectEncoders.get(hj9.class);
                    // A missing encoder for hj9 throws ku1 instead of returning empty output.
                    if (encoder == null) {
                        throw new ku1("No encoder for " + hj9.class);
                    }
                    encoder.a(logRecord, encodingContext);
                } catch (IOException ignored) {
                    // write failures leave whatever was encoded so far
                }
                return out.toByteArray();
            }
            hj9 jsonRecord = new hj9(encoderConfig);
            z83 encodingOptions = new z83();
            configurator.d(encodingOptions);
            // Set after configurator.d runs, so it overrides whatever the configurator chose for
            // d.
            encodingOptions.d = true;
            final StringWriter writer = new StringWriter();
            try {
                final rd3 jsonLogWriter = new rd3(writer, encodingOptions.a, encodingOptions.b, encodingOptions.c, encodingOptions.d);
                jsonLogWriter.g(jsonRecord);
                jsonLogWriter.i();
                // Flushed before writer.toString() reads the text.
                jsonLogWriter.b.flush();
            } catch (IOException ignored) {
                // write failures leave whatever was encoded so far
            }
            return writer.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this branch only wraps the checked
            // exception.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
        }
    }
}
