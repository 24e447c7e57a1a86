/*
 * Subclass of the checked SAXException that adds no state; both constructors pass their arguments
 * straight to SAXException.
 */
package com.walletconnect;

import org.xml.sax.SAXException;

/**
 * Thrown for parsing errors.
 */
public final class XmlParseException extends SAXException {
    public XmlParseException(String message) {
        super(message);
    }

    /**
     * The given exception is kept as the wrapped exception of the SAXException.
     */
    public XmlParseException(String message, Exception ex) {
        super(message, ex);
    }
}
