package com.walletconnect;

import android.view.View;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToolbarStateApplier extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SearchBinding views;
    public final SearchFragment fragment;

    public ToolbarStateApplier(SearchBinding views, SearchFragment fragment) {
        super(1);
        this.views = views;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean o) {
        // Unboxing throws if the argument is null.
        boolean hasToolRow = (Boolean) o;
        // Refresh, progress, more, home and URL views show only when there is no tool row and a
        // web view is open.
        views.refreshVG.setVisibility(!hasToolRow && fragment.getWebView() != null ? View.VISIBLE : View.GONE);
        views.progressPB.setVisibility(!hasToolRow && fragment.getWebView() != null ? View.VISIBLE : View.GONE);
        views.moreIV.setVisibility(!hasToolRow && fragment.getWebView() != null ? View.VISIBLE : View.GONE);
        views.homeIV.setVisibility(!hasToolRow && fragment.getWebView() != null ? View.VISIBLE : View.GONE);
        // Cancel shows only while the tool row is present.
        views.cancelTV.setVisibility(hasToolRow ? View.VISIBLE : View.GONE);
        // Gas shows in the opposite case to the URL group: no tool row and no web view.
        views.gasTV.setVisibility(!hasToolRow && fragment.getWebView() == null ? View.VISIBLE : View.GONE);
        views.urlTV.setVisibility(!hasToolRow && fragment.getWebView() != null ? View.VISIBLE : View.GONE);

        View bgImage = fragment.requireView().findViewById(R.id.bgIV);

        // The background follows the same condition as gas, fading in or out over 500 ms.
        if (!hasToolRow && fragment.getWebView() == null) {
            ThemeUtils.fadeIn(bgImage, 500L);
        } else {
            ThemeUtils.fadeOut(bgImage, 500L);
        }
        return Unit.INSTANCE;
    }
}
