/*
 * Coroutine context key tied to a base key, used to check whether another key belongs to the same
 * family and to narrow elements with a supplied cast function.
 */
package com.walletconnect;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    private final Function1<CoroutineContext.Element, E> safeCast;
    private final CoroutineContext.Key<?> topmostKey;

    public ElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Nesting is flattened: a key built on another ElementKey takes over that key's root, so
        // every key in a chain shares one topmostKey.
        this.topmostKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey$kotlin_stdlib(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True for this exact key or for the shared root key, but not for sibling ElementKeys
        // built on the same root.
        return key == this || topmostKey == key;
    }

    public final E tryCast$kotlin_stdlib(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (E) safeCast.invoke(element);
    }
}
