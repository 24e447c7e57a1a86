/*
 * Single-method contract mapping a JavaType to a TypeResult.
 */
package com.walletconnect;

public interface Transformer2 {
    TypeResult transform(JavaType javaType);
}
