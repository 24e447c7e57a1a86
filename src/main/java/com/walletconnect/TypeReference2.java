/*
 * Declares an empty abstract class with an empty generic nested abstract class; neither has
 * members.
 */
package com.walletconnect;

public abstract class TypeReference2 {

    public abstract static class Reference2<C> {
    }
}
