/*
 * No-argument function that builds a fresh Setter for the captured MutableProperty each time it
 * runs; MutableProperty uses it as the initializer of its lazy accessor.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyAccessorInitializer extends Lambda implements Function0 {
	public final MutableProperty property;

	public LazyAccessorInitializer(MutableProperty mutableProperty) {
		super(0);
		this.property = mutableProperty;
	}

	@Override
	public final Object invoke() {
		return new MutableProperty.Setter<>(this.property);
	}
}
