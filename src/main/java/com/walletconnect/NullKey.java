/*
 * Options implementation that declares no fields of its own.
 */
package com.walletconnect;

public final class NullKey implements ServiceApi.Options {

	@Override
	public final boolean equals(Object obj) {
		throw null;
	}

	@Override
	public final int hashCode() {
		throw null;
	}
}
