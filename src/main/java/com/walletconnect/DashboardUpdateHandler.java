/*
 * Reacts to a pair of (item list, loading flag) for the dashboard. While loading, it hides the
 * grid, shows the toolbar divider and shows a progress indicator. Otherwise it dismisses progress
 * and shows either the empty view or the grid plus divider, depending on whether the list is
 * empty. In both cases the list goes to the fragment's adapter, and a new span-size lookup built
 * from the pair is installed on the fragment's grid layout manager, which must already be set.
 */
package com.walletconnect;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DashboardUpdateHandler extends Lambda implements Function1 {
    public final DashboardBinding binding;
    public final DashboardFragment fragment;

    public DashboardUpdateHandler(DashboardBinding dashboardBinding, DashboardFragment dashboardFragment) {
        super(1);
        this.binding = dashboardBinding;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair2 = (Pair) obj;
        boolean booleanValue = ((Boolean) pair2.getSecond()).booleanValue();
        int i = 0;
        DashboardFragment dashboardFragment = this.fragment;
        DashboardBinding dashboardBinding = this.binding;
        Object obj2 = pair2.getFirst();
        if (booleanValue) {
            RecyclerView recyclerView = dashboardBinding.dashboardRecyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "dashboardRV");
            ViewUtilsKt.hide(recyclerView);
            View view = dashboardBinding.toolbarDividerView;
            Intrinsics.checkNotNullExpressionValue(view, "toolbarDividerView");
            view.setVisibility(0);
            ProgressHelper.showLoading(dashboardFragment);
        } else {
            dashboardFragment.dismissProgress();
            View view2 = dashboardBinding.emptyView;
            Intrinsics.checkNotNullExpressionValue(view2, "emptyVG");
            // 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows only the empty view,
            // while a list of three items hides the empty view and shows the grid and divider.
            view2.setVisibility(((List) obj2).isEmpty() ? 0 : 8);
            RecyclerView recyclerView2 = dashboardBinding.dashboardRecyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "dashboardRV");
            recyclerView2.setVisibility(!((Collection) obj2).isEmpty() ? 0 : 8);
            View view3 = dashboardBinding.toolbarDividerView;
            Intrinsics.checkNotNullExpressionValue(view3, "toolbarDividerView");
            // i is still 0 here, which is VISIBLE.
            view3.setVisibility(((Collection) obj2).isEmpty() ? 8 : i);
        }
        // This runs in the loading branch too, so the adapter receives the list even while the
        // grid is hidden.
        dashboardFragment.adapter.n((List) obj2);
        GridLayoutManager gridLayoutManager = dashboardFragment.layoutManager;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(new DashboardSpanLookup(pair2));
            return Unit.INSTANCE;
        }
        // This is reached only when layoutManager was never assigned; the call throws, so the
        // trailing throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
        throw null;
    }
}
