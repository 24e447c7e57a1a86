package com.walletconnect;

import android.view.View;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToolbarStateApplier extends Lambda implements Function1 {
    public final ToolbarViews views;
    public final SearchFragment fragment;

    public ToolbarStateApplier(ToolbarViews views, SearchFragment fragment) {
        super(1);
        this.views = views;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws if the argument is null.
        boolean hasToolRow = (Boolean) o;
        // Refresh, progress, more, home and URL views show only when there is no tool row and a
        // network listener is set.
        views.refreshVG.setVisibility(!hasToolRow && fragment.networkListener != null ? View.VISIBLE : View.GONE);
        views.progressPB.setVisibility(!hasToolRow && fragment.networkListener != null ? View.VISIBLE : View.GONE);
        views.moreIV.setVisibility(!hasToolRow && fragment.networkListener != null ? View.VISIBLE : View.GONE);
        views.homeIV.setVisibility(!hasToolRow && fragment.networkListener != null ? View.VISIBLE : View.GONE);
        // Cancel shows only while the tool row is present.
        views.cancelTV.setVisibility(hasToolRow ? View.VISIBLE : View.GONE);
        // Gas shows in the opposite case to the URL group: no tool row and no network listener.
        views.gasTV.setVisibility(!hasToolRow && fragment.networkListener == null ? View.VISIBLE : View.GONE);
        views.urlTV.setVisibility(!hasToolRow && fragment.networkListener != null ? View.VISIBLE : View.GONE);

        View bgImage = fragment.requireRootView().findViewById(R.id.bgIV);

        // The background follows the same condition as gas, fading in or out over 500 ms.
        if (!hasToolRow && fragment.networkListener == null) {
            ViewAnimations.fadeIn(bgImage, 500L);
        } else {
            ViewAnimations.fadeOut(bgImage, 500L);
        }
        return NoResult.INSTANCE;
    }
}
