/*
 * A back-stack listener that, on the first back-stack change it receives, removes itself from the
 * host fragment manager's m_2 list of back-stack listeners.
 */
package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final FragmentHost2 host;

    public BackStackChangedListener(FragmentHost2 fragmentHost2) {
        this.host = fragmentHost2;
    }

    @Override
    public final void onBackStackChanged() {
        ArrayList<FragmentManager.OnBackStackChangedListener> arrayList = this.host.fragmentManager.m_2;
        // The list may be null, in which case there is nothing to remove.
        if (arrayList != null) {
            arrayList.remove(this);
        }
    }
}
