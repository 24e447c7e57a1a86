/*
 * Converts a Model subtype into a result of type T through one method.
 */
package com.walletconnect;

public interface ResultMapper<R extends Model, T> {
    T map(R model);
}
