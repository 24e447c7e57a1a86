package com.walletconnect;

import java.util.LinkedHashMap;

public abstract class OptionRegistry {

    /** Shared instance without entries of its own. */
    public static final class Default extends OptionRegistry {
	    public static final Default instance = new Default();
    }

	/**
	 * LinkedHashMap iterates options in insertion order.
	 */
	public final LinkedHashMap options = new LinkedHashMap<>();
}
