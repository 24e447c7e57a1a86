/*
 * Serializer for Int values, with a shared primitive descriptor named "kotlin.Int".
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class IntSerializer implements Processor {

	public static final IntSerializer INSTANCE = new IntSerializer();
	public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.IntKind.INSTANCE);

	@Override
	public final Object deserialize(ValueDecoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		return decoder.decodeInt();
	}

	@Override
	public final ElementDescriptor getDescriptor() {
		return this.descriptor;
	}

	@Override
	public final void serialize(ValueEncoder encoder, Object value) {
		// The value is unboxed before the encoder check, so a value that is not a Number fails
		// with ClassCastException before a null encoder is reported.
		int intValue = ((Number) value).intValue();
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		encoder.encodeInt(intValue);
	}
}
