/*
 * A network failure that carries an error code and a subCode; subCode is 1 unless the cause-based
 * constructor sets it. Code 2000 is turned into 2001 in most constructors, and fromIOException
 * picks the code from the kind of IOException.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkException extends ErrorCodeException {

    public final int subCode;

    public NetworkException() {
        // The no-argument form always uses code 2008 and subCode 1.
        super(2008);
        this.subCode = 1;
    }

    public NetworkException(final IOException cause, final int entitlementCode, final int subCode) {
        // 2000 becomes 2001 only when subCode is 1. For example, (cause, 2000, 1) gives 2001,
        // while (cause, 2000, 3) keeps 2000.
        super(((entitlementCode == 2000) && (subCode == 1)) ? 2001 : entitlementCode, cause);
        this.subCode = subCode;
    }

    public NetworkException(final String message, final int entitlementCode) {
        // Here, and in the next constructor, 2000 always becomes 2001, whatever else is passed.
        super(message, (entitlementCode == 2000) ? 2001 : entitlementCode);
        this.subCode = 1;
    }

    public NetworkException(final String message, final IOException cause, final int entitlementCode) {
        super(((entitlementCode == 2000) ? 2001 : entitlementCode), message, cause);
        this.subCode = 1;
    }

    public static NetworkException fromIOException(final IOException cause, final int subCode) {
        final String message = cause.getMessage();
        // SocketTimeoutException is a subclass of InterruptedIOException, so it must be checked
        // first, or timeouts would get 1004. The message check needs the whole lowercased string
        // to match. For example, "Cleartext HTTP traffic not permitted" matches and gives 2007,
        // and any other message gives 2001.
        final int entitlementCode = (cause instanceof SocketTimeoutException) ? 2002 :
                cause instanceof InterruptedIOException ? 1004 :
                        (message != null && StringUtil.toLowerCase(message).matches("cleartext.*not permitted.*")) ?
                                2007 : 2001;
        // Code 2007 returns a CleartextNotPermittedException, and subCode is not passed to it.
        return (entitlementCode == 2007) ?
                new CleartextNotPermittedException(cause) : new NetworkException(cause, entitlementCode, subCode);
    }
}
