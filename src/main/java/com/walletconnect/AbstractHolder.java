/*
 * Abstract ConverterFactory base that declares no members of its own.
 */
package com.walletconnect;

public abstract class AbstractHolder implements ConverterFactory {
}
