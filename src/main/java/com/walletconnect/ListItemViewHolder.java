/*
 * Binds one row of a list in one of two layouts, chosen by the constructor used. The backup
 * variant shows a name, a key count and a formatted creation time, and its click hands the item's
 * account and file to a two-argument callback. The history variant shows a site title, the part of
 * the address matched by the domain pattern, and either a remote icon or a letter badge; its click
 * hands the address URL to a one-argument callback. Both branches look up every child view first
 * and throw if one is missing, before changing anything.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.text.StringsKt;

public final class ListItemViewHolder extends ListAdapter.ListViewHolder {
    // 0 binds a backup item, 1 binds a history item
    public final int variant;
    /**
     * Holds a Function2 for variant 0 and a Function1 for variant 1; bind casts it by variant, so
     * the two constructors must stay matched to those branches.
     */
    public final Function clickListener;

    @Override
    public final void bind(ListItem2 listItem) {
        // In each branch the views are looked up in a fixed order; on the first missing one, i is
        // reused to hold that view's id so the thrown message can name it.
        int i = variant;
        View view = this.itemView;
        switch (i) {
            case 0:
                BackupItem backupItem = (BackupItem) listItem;
                TextView createdAtView = (TextView) ViewBindings.findChildViewById(view, R.id.createdAtTV);
                if (createdAtView != null) {
                    TextView keysAmountView = (TextView) ViewBindings.findChildViewById(view, R.id.keysAmountTV);
                    if (keysAmountView != null) {
                        ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, R.id.logoIV);
                        if (logoView != null) {
                            TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                            if (nameView != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                nameView.setText(backupItem.name);
                                keysAmountView.setText(view.getContext().getString(R.string.xKeys, Integer.valueOf(backupItem.keysAmount)));
                                // The lambda captures this item, so a recycled holder reports the
                                // item from its latest bind.
                                view.setOnClickListener(v -> ((Function2) clickListener).invoke(backupItem.account, backupItem.file));
                                // Prints the month name in English, the day without padding, the
                                // year, the word "at" and 24-hour time, whatever the device
                                // locale.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d, yyyy 'at' HH:mm", Locale.US);
                                String createdAt = backupItem.createdAt;
                                Date date;
                                // Falls back to the current time when createdAt is null or
                                // PriceFormatter.parseDate returns null for it.
                                if (createdAt == null || (date = PriceFormatter.parseDate(createdAt)) == null) {
                                    date = new Date();
                                }
                                createdAtView.setText(simpleDateFormat.format(date));
                                return;
                            }
                            i = R.id.nameTV;
                        } else {
                            i = R.id.logoIV;
                        }
                    } else {
                        i = R.id.keysAmountTV;
                    }
                } else {
                    i = R.id.createdAtTV;
                }
                // getResourceName turns the stored id into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            default:
                InputItem.ModelItem modelItem = (InputItem.ModelItem) listItem;
                ImageView browseView = (ImageView) ViewBindings.findChildViewById(view, R.id.browseIV);
                if (browseView != null) {
                    ImageView logoView = (ImageView) ViewBindings.findChildViewById(view, R.id.logoIV);
                    if (logoView != null) {
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                        if (nameView != null) {
                            TextView shortNameView = (TextView) ViewBindings.findChildViewById(view, R.id.shortNameTV);
                            if (shortNameView != null) {
                                TextView urlView = (TextView) ViewBindings.findChildViewById(view, R.id.urlTV);
                                if (urlView != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                    SearchHistoryModel historyItem = modelItem.model;
                                    // The pattern is rebuilt from the domain checker's string form
                                    // on every bind.
                                    Pattern pattern = Pattern.compile(AddressValidator.INSTANCE.getDomainChecker().toString());
                                    Matcher matcher = pattern.matcher(historyItem.addressUrl);
                                    // Stays empty when the address has no match; then urlView is
                                    // blank and the letter badge below shows an empty string.
                                    String url = "";
                                    // keeps the last match
                                    while (matcher.find()) {
                                        url = matcher.group();
                                        Intrinsics.checkNotNullExpressionValue(url, "matcher.group()");
                                    }
                                    // Clips the logo to the view's outline so a loaded image keeps
                                    // the background's shape.
                                    logoView.setClipToOutline(true);
                                    String iconUrl = historyItem.iconUrl;
                                    // With an icon URL the letter badge is hidden, the background
                                    // is tinted with BgSolid, and Glide shows ic_browser until the
                                    // image arrives.
                                    if (iconUrl.length() > 0) {
                                        Context context2 = view.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                                        logoView.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeAttribute(context2, R.attr.BgSolid).data));
                                        ThemeUtils.hide(shortNameView);
                                        com.bumptech.glide.Glide.with(view).load(iconUrl).placeholder(R.drawable.ic_browser).into(logoView);
                                    } else {
                                        // Clearing first cancels an earlier Glide load into this
                                        // reused view, so a late image cannot replace the letter
                                        // badge.
                                        com.bumptech.glide.Glide.with(view).clear(logoView);
                                        logoView.setImageResource(0);
                                        Character firstChar = StringsKt.firstOrNull(url);
                                        shortNameView.setText(firstChar != null ? firstChar.toString() : "");
                                        // Visibility 0 is View.VISIBLE, undoing the hide from the
                                        // icon branch of an earlier bind.
                                        shortNameView.setVisibility(0);
                                        Context context3 = view.getContext();
                                        Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                                        logoView.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeAttribute(context3, R.attr.BgAccent).data));
                                    }
                                    nameView.setText(historyItem.siteTitle);
                                    urlView.setText(url);
                                    boolean isHighlighted = modelItem.isHighlighted;
                                    boolean isSelected = modelItem.isSelected;
                                    // Selected and highlighted picks the fully rounded ripple,
                                    // selected alone the top-rounded one, highlighted alone the
                                    // bottom-rounded one, and neither the plain ripple.
                                    constraintLayout2.setBackgroundResource(isSelected && isHighlighted ? R.drawable.bg_solid_ripple_8dp : isSelected ? R.drawable.bg_solid_ripple_top_8dp : isHighlighted ? R.drawable.bg_solid_ripple_bottom_8dp : R.drawable.bg_solid_ripple);
                                    // Reads the address from modelItem when clicked, not from the
                                    // url match shown on screen.
                                    constraintLayout2.setOnClickListener(v -> ((Function1) clickListener).invoke(modelItem.model.addressUrl));
                                    return;
                                }
                                i = R.id.urlTV;
                            } else {
                                i = R.id.shortNameTV;
                            }
                        } else {
                            i = R.id.nameTV;
                        }
                    } else {
                        i = R.id.logoIV;
                    }
                } else {
                    i = R.id.browseIV;
                }
                // Same lookup-failure report as the backup branch, naming the first missing view
                // of this layout.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    /**
     * Backup variant: the callback later receives a backup's account and file.
     */
    public ListItemViewHolder(View view, Function2 onBackupClickAction) {
        super(view);
        Intrinsics.checkNotNullParameter(onBackupClickAction, "onBackupClickAction");
        this.variant = 0;
        this.clickListener = onBackupClickAction;
    }

    /**
     * History variant: the callback later receives the clicked entry's address URL.
     */
    public ListItemViewHolder(View view, Function1 onHistoryClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onHistoryClick, "onHistoryClick");
        this.variant = 1;
        this.clickListener = onHistoryClick;
    }
}
