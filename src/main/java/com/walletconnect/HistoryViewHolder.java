/*
 * Binds one browsing-history entry to a list row: it shows the site title, the domain part of the
 * stored address, and either the site icon or a one-letter badge. bind looks up five child views
 * in turn and throws if any is absent. It then extracts the domain with the pattern from
 * AddressValidator and styles the image by whether an icon URL exists. Last, it sets a row click
 * that passes the full address to onHistoryClick.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * History item view holder
 */
public final class HistoryViewHolder extends ListAdapter.ListViewHolder {

    public static final int viewType = 0;

    /**
     * Receives the entry's full stored address, not the shortened domain shown in the row.
     */
    public final Function1<String, Unit> onHistoryClick;

    public HistoryViewHolder(final View itemView, Function1<? super String, Unit> onHistoryClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(onHistoryClick, "onHistoryClick");
        // The wildcard type is narrowed by an unchecked cast; the lambda below only ever invokes
        // it with a String.
        this.onHistoryClick = (Function1<String, Unit>) onHistoryClick;
    }

    /**
     * Binds {@link SearchHistoryModel} to the UI
     */
    @Override
    public final void bind(ListItem2 listItem) {
        // The list item must be an InputItem.PreviewItem; any other ListItem2 fails here with
        // ClassCastException.
        final InputItem.PreviewItem item = (InputItem.PreviewItem) listItem;

        final View itemView = this.itemView;
        // id is reassigned before each lookup, so if a view is absent the error at the end names
        // the resource being looked for.
        int id = R.id.goTV;
        View viewById = ViewBindings.findChildViewById(itemView, id);
        TextView textView = (TextView)viewById;
        if(textView != null) {
            id = R.id.logoIV;
            viewById = ViewBindings.findChildViewById(itemView, id);
            ImageView imageView = (ImageView) viewById;
            if(imageView != null) {
                id = R.id.nameTV;
                viewById = ViewBindings.findChildViewById(itemView, id);
                TextView nameText = (TextView)viewById;
                if(nameText != null) {
                    id = R.id.shortNameTV;
                    viewById = ViewBindings.findChildViewById(itemView, id);
                    TextView shortNameText = (TextView)viewById;
                    if(shortNameText != null) {
                        id = R.id.urlTV;
                        viewById = ViewBindings.findChildViewById(itemView, id);
                        TextView urlText = (TextView)viewById;
                        if(urlText != null) {
                            final ConstraintLayout root = (ConstraintLayout) itemView;
                            // The domain regex is rebuilt from its string form on every bind.
                            final String pattern = AddressValidator.INSTANCE.getDomainChecker().toString();
                            final Pattern compile = Pattern.compile(pattern);
                            final SearchHistoryModel history = item.model;
                            final Matcher matcher = compile.matcher(
                                    history.addressUrl);

                            // Keeps the last match found in the address
                            String match = "";
                            // Every match is scanned and only the last is kept, so an address with
                            // two matches shows only the second; with no match, both the URL text
                            // and the badge stay empty.
                            while (matcher.find()) {
                                match = matcher.group();
                                Intrinsics.checkNotNullExpressionValue(match, "matcher.group()");
                            }


                            // Image styling
                            imageView.setClipToOutline(true);
                            // Any non-empty iconUrl selects the icon branch, with no check that
                            // the icon will load.
                            boolean usingIcon = history.iconUrl.length() > 0;

                            if(usingIcon) {
                                // Set container
                                Context context = itemView.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                                // The icon sits on the theme's BgSolid color, while the badge
                                // branch tints with BgAccent.
                                int resolveCorrectColor = ViewUtilsKt.resolveThemeAttribute(context, R.attr.BgSolid).data;
                                imageView.setBackgroundTintList(ColorStateList.valueOf(resolveCorrectColor));

                                // Hide short name
                                ViewUtilsKt.hide(shortNameText);
                                // Load icon
                                String url = history.iconUrl;
                                // Glide shows ic_browser while the icon loads.
                                com.bumptech.glide.Glide.with(itemView).load(url).placeholder(R.drawable.ic_browser).into(imageView);
                            } else {
                                // Resource 0 clears any image left from an earlier bind of this
                                // reused row, so only the tinted badge shows.
                                imageView.setImageResource(0);
                                // The badge is the first character of the matched domain, e.g. "e"
                                // for "example.com"; an empty match gives an empty badge.
                                Character firstChar = StringsKt.firstOrNull(match);
                                String shortName = firstChar != null ? firstChar.toString() : null;
                                if ( shortName == null )  shortName = "";

                                shortNameText.setText(shortName);
                                // Visibility is set again because the icon branch hides this view,
                                // and the row may come back with it hidden.
                                shortNameText.setVisibility(View.VISIBLE);

                                Context context = itemView.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                                int defaultColor = ViewUtilsKt.resolveThemeAttribute(context, R.attr.BgAccent).data;

                                imageView.setBackgroundTintList(ColorStateList.valueOf(defaultColor));
                            }

                            nameText.setText(history.siteTitle);
                            urlText.setText(match);
                            // The click reads item.model.addressUrl, so the full stored address is
                            // reported, not the matched domain.
                            root.setOnClickListener(v -> onHistoryClick.invoke(item.model.addressUrl));
                            return;
                        }
                    }


                }
            }
        }
        // Reached only when a lookup returned null; id still holds the missing view's ID.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
