/*
 * Callback that takes a Boolean, installs the fragment's pager adapter on the ViewPager2, adds
 * tabs to the TabLayout and links the two with a TabLayoutMediator. True sets the adapter's
 * offscreenLimit to 1 and adds one tab; false adds two tabs and leaves offscreenLimit as it was.
 * Both paths attach the mediator once at the end.
 */
package com.walletconnect;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import fenbenia.digital.databinding.FragmentPrivateKeyBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabLayoutSetupAction extends Lambda implements Function1 {
    public final PrivateKeyFragment fragment;
    public final FragmentPrivateKeyBinding binding;

    public TabLayoutSetupAction(FragmentPrivateKeyBinding privateKeyLayoutBinding, PrivateKeyFragment privateKeyFragment) {
        super(1);
        this.fragment = privateKeyFragment;
        this.binding = privateKeyLayoutBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        TabLayoutMediator tabLayoutMediator;
        Boolean bool = (Boolean) obj;
        // A null Boolean fails this check and throws before any view is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool.booleanValue();
        FragmentPrivateKeyBinding privateKeyLayoutBinding = this.binding;
        PrivateKeyFragment privateKeyFragment = this.fragment;
        // In the true case, the adapter's offscreenLimit is set to 1 before the adapter is
        // installed on the pager.
        if (booleanValue) {
            ((PrivateKeyPagerAdapter) privateKeyFragment.pagerAdapter.getValue()).offscreenLimit = 1;
            ((ViewPager2) privateKeyLayoutBinding.viewPager).setAdapter((PrivateKeyPagerAdapter) privateKeyFragment.pagerAdapter.getValue());
            TabLayout tabLayout = (TabLayout) privateKeyLayoutBinding.tabLayout;
            tabLayout.addTab(tabLayout.newTab());
            // The mediator is built from the tab layout, the pager and the value read from
            // pagerAdapter.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, (ViewPager2) privateKeyLayoutBinding.viewPager, (PrivateKeyPagerAdapter) privateKeyFragment.pagerAdapter.getValue());
        } else {
            ((ViewPager2) privateKeyLayoutBinding.viewPager).setAdapter((PrivateKeyPagerAdapter) privateKeyFragment.pagerAdapter.getValue());
            TabLayout tabLayout = (TabLayout) privateKeyLayoutBinding.tabLayout;
            // The false branch makes this call twice.
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.addTab(tabLayout.newTab());
            tabLayoutMediator = new TabLayoutMediator(tabLayout, (ViewPager2) privateKeyLayoutBinding.viewPager, (PrivateKeyPagerAdapter) privateKeyFragment.pagerAdapter.getValue());
        }
        // attach runs once, after either branch has set the adapter, because TabLayoutMediator
        // needs the ViewPager2 to have an adapter when attach is called.
        tabLayoutMediator.attach();
        return Unit.INSTANCE;
    }
}
