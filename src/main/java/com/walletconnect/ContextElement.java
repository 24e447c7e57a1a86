/*
 * Coroutine context element identified by a key the caller supplies. fold applies the operation to
 * this element alone. get, minusKey and plus delegate to the library's default implementations, so
 * lookup and removal match on getKey().
 */
package com.walletconnect;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for coroutine context elements identified by a key.
 */
public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    /**
     * The key must be non-null and stays fixed for the element's lifetime.
     */
    public ContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A single element folds once: the operation receives the initial value and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
