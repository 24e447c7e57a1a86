/*
 * Binds a details list item to one layout that holds a details section, a shimmer placeholder and
 * a history list, and shows just one of the three based on the item's state and data. In state 0
 * with no details, only the shimmer shows. In state 0 with details, it fills the name, subtitle,
 * markdown description, extra and address texts. In state 1, it shows the history list filled from
 * the item's history entries. One adapter and one markdown renderer are built per holder and
 * reused on every bind.
 */
package com.walletconnect;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import kotlin.jvm.internal.Intrinsics;

public final class DetailsViewHolder extends ListAdapter.ListViewHolder {
    public static final int DEFAULT_STATE;
    public final HistoryAdapter adapter;
    public final View itemView;
    public final MarkdownRenderer markdownRenderer;

    static {
        DEFAULT_STATE = 0;
    }

    public DetailsViewHolder(View view) {
        super(view);
        this.itemView = view;
        // The history list is given this same adapter on every bind, whichever branch runs.
        this.adapter = new HistoryAdapter();
        Context context = view.getContext();
        // The renderer is built once here, with both plugins added, and reused for each
        // description.
        MarkdownRendererBuilder builder = new MarkdownRendererBuilder(context);
        builder.plugins.add(new MarkdownPlugin());
        builder.plugins.add(new MarkdownExtensionPlugin());
        this.markdownRenderer = builder.build();
    }

    @Override
    public final void bind(ListItem2 item) {
        DetailsItem detailsItem = (DetailsItem) item;
        ListAdapter listAdapter = this.adapter;
        View view = this.rootView;
        // Any state other than 0 returns early and never reads the details object.
        if (detailsItem.state != 0) {
            // state 1 shows the history list; other non-zero states leave the view as it is
            if (detailsItem.state == 1) {
                DetailsBinding binding = DetailsBinding.bind(view);
                ConstraintLayout detailsLayout = binding.detailsLayout;
                Intrinsics.checkNotNullExpressionValue(detailsLayout, "detailsLayout");
                ViewExtensions.hide(detailsLayout);
                ShimmerFrameLayout detailsShimmerLayout = binding.detailsShimmerLayout;
                Intrinsics.checkNotNullExpressionValue(detailsShimmerLayout, "detailsShimmerLayout");
                ViewExtensions.hide(detailsShimmerLayout);
                ConstraintLayout historyLayout = binding.historyLayout;
                Intrinsics.checkNotNullExpressionValue(historyLayout, "historyLayout");
                // The details and shimmer views are hidden first, so the history list is the only
                // section left visible.
                historyLayout.setVisibility(0);
                binding.historyList.setAdapter(listAdapter);
                listAdapter.submitList(detailsItem.historyItems);
            }
            return;
        }
        DetailsBinding binding = DetailsBinding.bind(view);
        AssetDetails nft = detailsItem.details;
        // With no details, the shimmer placeholder stands in for the details section.
        if (nft == null) {
            ConstraintLayout detailsLayout2 = binding.detailsLayout;
            Intrinsics.checkNotNullExpressionValue(detailsLayout2, "detailsLayout");
            ViewExtensions.hide(detailsLayout2);
            ShimmerFrameLayout detailsShimmerLayout2 = binding.detailsShimmerLayout;
            Intrinsics.checkNotNullExpressionValue(detailsShimmerLayout2, "detailsShimmerLayout");
            detailsShimmerLayout2.setVisibility(0);
            ConstraintLayout historyLayout2 = binding.historyLayout;
            Intrinsics.checkNotNullExpressionValue(historyLayout2, "historyLayout");
            ViewExtensions.hide(historyLayout2);
            return;
        }
        ConstraintLayout detailsLayout3 = binding.detailsLayout;
        Intrinsics.checkNotNullExpressionValue(detailsLayout3, "detailsLayout");
        detailsLayout3.setVisibility(0);
        ShimmerFrameLayout detailsShimmerLayout3 = binding.detailsShimmerLayout;
        Intrinsics.checkNotNullExpressionValue(detailsShimmerLayout3, "detailsShimmerLayout");
        ViewExtensions.hide(detailsShimmerLayout3);
        ConstraintLayout historyLayout3 = binding.historyLayout;
        Intrinsics.checkNotNullExpressionValue(historyLayout3, "historyLayout");
        ViewExtensions.hide(historyLayout3);
        binding.historyList.setAdapter(listAdapter);
        // Submitting the empty list clears history entries that an earlier state-1 bind left in
        // the shared adapter.
        listAdapter.submitList(NoItems.INSTANCE);
        AssetInfo assetInfo = nft.info;
        // A missing info block gives a null name, so the name view is still set rather than left
        // with older text.
        String name = assetInfo != null ? assetInfo.name : null;
        binding.nameText.setText(name);
        String subtitle = nft.subtitle;
        binding.subtitleText.setText(subtitle);
        // Link movement lets links in the rendered markdown be tapped.
        binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        String desc = assetInfo != null ? assetInfo.description : null;
        // A missing or blank description clears the text, so no earlier bind's text stays visible.
        if (desc != null && !StringChecks.isBlank(desc)) {
            binding.descriptionText.setText(this.markdownRenderer.render(desc));
        } else {
            binding.descriptionText.setText("");
        }
        String extra = nft.extra;
        binding.extraText.setText(extra);
        String address = nft.address;
        binding.addressText.setText(address);
        // The listener captures the item, the address and this holder, so each bind replaces the
        // previous listener.
        binding.addressText.setOnClickListener(new DispatchingClickListener(detailsItem, address, this, 1));
    }
}
