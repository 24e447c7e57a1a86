/*
 * Exception for parse failures that carries the parser, a message and a cause.
 */
package com.walletconnect;

public final class StreamParseException extends StreamProcessingException {
    public StreamParseException(StreamParser parser, String message, Throwable cause) {
        super(parser, message, cause);
    }
}
