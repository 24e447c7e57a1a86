/*
 * A final BaseFragment subclass that declares no members of its own.
 */
package com.walletconnect;

public final class FallbackFragment extends BaseFragment {
}
