/*
 * One-argument function that checks its SerialDescriptorBuilder argument is not null and returns
 * Unit without adding anything to it.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreReceiver extends Lambda implements Function1 {

	public static final IgnoreReceiver INSTANCE = new IgnoreReceiver();

	public IgnoreReceiver() {
		super(1);
	}

	@Override
	public final Object invoke(Object receiver) {
		SerialDescriptorBuilder descriptorBuilder = (SerialDescriptorBuilder) receiver;
		Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$null");
		return Unit.INSTANCE;
	}
}
