/*
 * Models ChaCha20Poly1305 parameters together with a Variant type whose shared instances differ
 * only in the name they print.
 */
package com.walletconnect;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends Parameters {

	/**
	 * Variant does not override equals, so instances match by identity; compare against the shared
	 * constants rather than building new ones.
	 */
	public static final class Variant {
		public final String name;

		public static final ChaCha20Poly1305Parameters.Variant TINK =
				new ChaCha20Poly1305Parameters.Variant("TINK");

		public static final ChaCha20Poly1305Parameters.Variant CRUNCHY =
				new ChaCha20Poly1305Parameters.Variant("CRUNCHY");

		public static final ChaCha20Poly1305Parameters.Variant NO_PREFIX =
				new ChaCha20Poly1305Parameters.Variant("NO_PREFIX");

		public Variant(String name) {
			this.name = name;
		}

		@Override
		public final String toString() {
			return name;
		}
	}

	@Override
	public final boolean equals(Object o) {
		// No field is compared, so any two instances of this class are equal.
		if (!(o instanceof ChaCha20Poly1305Parameters)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Objects.hashCode(null) is 0, giving every instance the same hash, which agrees with
		// equals.
		return Objects.hashCode(null);
	}

	@Override
	public final String toString() {
		return "ChaCha20Poly1305 Parameters (variant: " + (Object) null + ")";
	}
}
