/*
 * An empty subclass of BaseFragment that adds no behaviour.
 */
package com.walletconnect;

public final class NoOpOperation extends BaseFragment {}
