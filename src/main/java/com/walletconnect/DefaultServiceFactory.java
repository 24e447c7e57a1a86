/*
 * Two-argument factory lambda for a dependency scope. It casts its arguments to the scope and its
 * parameters and rejects either one being null. It then returns a new DefaultService on every
 * call, without using either argument.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultServiceFactory extends Lambda implements Function2 {
    public static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();

    public DefaultServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KoinScope scope = (KoinScope) obj;
        KoinParameters parameters = (KoinParameters) obj2;
        Checks.checkNotNull(scope, "$this$single");
        Checks.checkNotNull(parameters, "it");
        return new DefaultService();
    }
}
