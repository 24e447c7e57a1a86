/*
 * Checked IOException subclass that carries only a caller-supplied message.
 */
package com.walletconnect;

import java.io.IOException;

public final class MalformedDataException extends IOException {

    public MalformedDataException(String msg) {
        super(msg);
    }

}
