/*
 * Zero-argument function that creates a fresh EventStore on every invoke call.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Factory extends Lambda implements Function0 {

	public static final Factory INSTANCE = new Factory();

	public Factory() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new EventStore();
	}
}
