/*
 * An abstract Outcome whose error side is fixed to GoogleJsonErrorContainer; subclasses choose T.
 */
package com.walletconnect;

import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;

public abstract class GoogleJsonErrorHandler<T> implements Outcome<T, GoogleJsonErrorContainer> {
}
