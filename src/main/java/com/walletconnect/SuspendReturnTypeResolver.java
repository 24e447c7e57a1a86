/*
 * Finds the Java type a callable really returns. For a suspend function the declared return type
 * does not carry the result type, so it is read from the final Continuation parameter instead. In
 * every other case, and whenever that parameter does not fit the expected shape, the caller's
 * declared return type is used.
 */
package com.walletconnect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuspendReturnTypeResolver extends Lambda implements Function0 {
    public final CallableImpl<Object> callable;

    public SuspendReturnTypeResolver(CallableImpl<Object> callable) {
        super(0);
        this.callable = callable;
    }

    @Override
    public final Object invoke() {
        CallableImpl<Object> callable = this.callable;
        boolean suspend = callable.isSuspend();
        Type type = null;
        // Example: a last parameter Continuation<? super String> is parameterized, its raw type is
        // Continuation, and its single argument is a wildcard with lower bound String, so String
        // is returned.
        if (suspend) {
            // A suspend function's last parameter is its continuation
            Object lastParameterType = ListUtils.lastOrNull(callable.getCaller().getParameterTypes());
            ParameterizedType continuationType;
            if (lastParameterType instanceof ParameterizedType) {
                continuationType = (ParameterizedType) lastParameterType;
            } else {
                continuationType = null;
            }
            if (Intrinsics.areEqual(continuationType != null ? continuationType.getRawType() : null, Continuation.class)) {
                Type[] actualTypeArguments = continuationType.getActualTypeArguments();
                Intrinsics.checkNotNullExpressionValue(actualTypeArguments, "continuationType.actualTypeArguments");
                // singleOrNull gives null unless there is exactly one type argument, which then
                // leads to the fallback.
                Object typeArgument = ArrayUtils.singleOrNull(actualTypeArguments);
                WildcardType wildcardType;
                if (typeArgument instanceof WildcardType) {
                    wildcardType = (WildcardType) typeArgument;
                } else {
                    wildcardType = null;
                }
                if (wildcardType != null) {
                    Type[] lowerBounds = wildcardType.getLowerBounds();
                    if (lowerBounds != null) {
                        type = ArrayUtils.first(lowerBounds);
                    }
                }
            }
        }
        return type == null ? callable.getCaller().getReturnType() : type;
    }
}
