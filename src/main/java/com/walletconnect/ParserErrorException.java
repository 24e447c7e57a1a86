/*
 * Parse failure built from a parser and a message, passing 0 as the third superclass argument.
 */
package com.walletconnect;

public final class ParserErrorException extends ParseFailureException {
    public ParserErrorException(JsonParser jsonParser, String str) {
        super(jsonParser, str, 0);
    }
}
