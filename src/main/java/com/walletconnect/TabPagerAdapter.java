/*
 * Supplies five tab pages to a ViewPager2 FragmentStateAdapter, creating a new fragment for each
 * position on request. Position 3 receives the pending preload URL and a creation timestamp, and
 * the URL is then cleared.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * URL handed to the next page created for position 3; it is reset to empty after use, so a
     * later recreation of that page gets an empty URL.
     */
    public String preloadUrl;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
        this.preloadUrl = "";
    }

    @Override
    public final int getItemCount() {
        return 5;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        BaseFragment fragment;
        if (i == 0) {
            return new WalletDetailsFragment();
        }
        if (i == 1) {
            return new SwapFragment();
        }
        if (i == 2) {
            return new DashboardFragment();
        }
        if (i != 3) {
            if (i != 4) {
                // Any position outside 0 to 4 throws a plain Exception unchecked; sneakyThrow
                // never returns, and the throw keyword only satisfies the compiler.
                throw sneakyThrow(new Exception());
            }
            fragment = new DiscoverFragment();
        } else {
            SearchFragment preloadWebFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PRELOAD_URL", this.preloadUrl);
            // Stores the creation time in milliseconds alongside the URL.
            bundle.putLong("PRELOAD_URL_TIME", System.currentTimeMillis());
            preloadWebFragment.setArguments(bundle);
            this.preloadUrl = "";
            fragment = preloadWebFragment;
        }
        return fragment;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at runtime, so no ClassCastException is raised and
        // the original exception propagates.
        throw (T) thrown;
    }
}
