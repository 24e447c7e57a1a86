/*
 * Public mutable holder that pairs an argument array with its argument type.
 */
package com.walletconnect;

public final class ArgumentsHolder implements ArgumentsSource {
    public Object[] arguments;
    public ArgumentType type;
}
