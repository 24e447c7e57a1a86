/*
 * Declares three checks classing a Token as downward, level or upward.
 */
package com.walletconnect;

public interface ItemFilter {
    boolean isDownward(Token token);

    boolean isLevel(Token token);

    boolean isUpward(Token token);
}
