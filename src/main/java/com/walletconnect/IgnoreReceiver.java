package com.walletconnect;

public final class IgnoreReceiver extends Lambda implements Function1 {

	public static final IgnoreReceiver INSTANCE = new IgnoreReceiver();

	public IgnoreReceiver() {
		super(1);
	}

	/**
	 * Only checks that the receiver is a non-null SerialDescriptorBuilder and returns Unit. Any
	 * other type throws ClassCastException.
	 */
	@Override
	public final Object invoke(Object receiver) {
		SerialDescriptorBuilder descriptorBuilder = (SerialDescriptorBuilder) receiver;
		Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$null");
		return Unit2.INSTANCE;
	}
}
