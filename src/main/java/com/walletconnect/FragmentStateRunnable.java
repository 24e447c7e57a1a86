/*
 * Deferred task that ends the adapter's grace period and then runs its fragment cleanup. The flag
 * is cleared before gcFragments, so the cleanup runs with the grace period already over.
 */
package com.walletconnect;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentStateRunnable implements Runnable {
    public final FragmentStateAdapter adapter;

    public FragmentStateRunnable(FragmentStateAdapter fragmentStateAdapter) {
        this.adapter = fragmentStateAdapter;
    }

    @Override
    public final void run() {
        FragmentStateAdapter fragmentStateAdapter = this.adapter;
        fragmentStateAdapter.mIsInGracePeriod = false;
        fragmentStateAdapter.gcFragments();
    }
}
