/*
 * Lazily resolves the items for one key: each call looks up the owner's item id with the key in
 * the owner's scope registry and copies the result into a list.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolvedItemsSupplier extends Lambda implements Function0 {
    public final ResolvedItemsOwner owner;
    public final ItemKey key;

    public ResolvedItemsSupplier(ResolvedItemsOwner resolvedItemsOwner, ItemKey itemKey) {
        super(0);
        this.owner = resolvedItemsOwner;
        this.key = itemKey;
    }

    @Override
    public final Object invoke() {
        ResolvedItemsOwner resolvedItemsOwner = this.owner;
        // The registry result is cast to Iterable, and a fresh list is built on every call.
        return ListUtils.toList((Iterable) resolvedItemsOwner.scope.container.registry.resolve(resolvedItemsOwner.itemId, this.key));
    }
}
