/*
 * Type whose delegate is worked out only when first needed, through a lazy value the storage
 * manager builds from the computation. refine returns a new wrapper over a RefinedComputation of
 * this one, so refined types stay lazy too. isComputed casts the lazy value to
 * LockingStorageManager.LazyValueImpl and is true only when its state is neither NOT_COMPUTED nor
 * COMPUTING.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyKotlinTypeWrapper extends DelegatingType {
    public final StorageManager storageManager;
    public final Function0<AbstractType> computation;
    public final LazyValue<AbstractType> lazyValue;

    public LazyKotlinTypeWrapper(StorageManager storageManager, Function0<? extends AbstractType> function0) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        this.storageManager = storageManager;
        this.computation = (Function0<AbstractType>) function0;
        this.lazyValue = storageManager.g(function0);
    }

    @Override
    public final AbstractType refine(TypeVisitorBase kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        RefinedComputation refinedTypeFactory = new RefinedComputation(kotlinTypeRefiner, this);
        return new LazyKotlinTypeWrapper(this.storageManager, refinedTypeFactory);
    }

    @Override
    public final AbstractType getDelegate() {
        return this.lazyValue.invoke();
    }

    @Override
    public final boolean isComputed() {
        // A storage manager that returns any other LazyValue type makes this cast throw
        // ClassCastException.
        LockingStorageManager.LazyValueImpl lazy = (LockingStorageManager.LazyValueImpl) this.lazyValue;
        return lazy.state != LockingStorageManager.LazyState.NOT_COMPUTED && lazy.state != LockingStorageManager.LazyState.COMPUTING;
    }
}
