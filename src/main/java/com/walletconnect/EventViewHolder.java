/*
 * Binds one list row in one of two modes, chosen by which constructor was used. Event rows show an
 * event's type, a relative time and its owner. Network rows show a name and an icon, may show a
 * checkmark, and hand clicks to a callback. viewType picks the branch in bind, and the type of
 * payload depends on it, so bind casts payload to match.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.Date;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventViewHolder extends ListAdapter.ListViewHolder {
    /**
     * Mode for event rows; any other viewType value takes the network branch in bind.
     */
    public static final int VIEW_TYPE_EVENT = 0;
    public final int viewType;
    // the bound view for event rows, the click callback for network rows
    public final Object payload;

    public EventViewHolder(View view) {
        super(view);
        // The row view is stored as payload so bind can read its context for localized strings.
        this.viewType = 0;
        this.payload = view;
    }

    public EventViewHolder(View view, Function1 function1) {
        super(view);
        Intrinsics.checkNotNullParameter(function1, "onNetworkClick");
        this.viewType = 1;
        this.payload = function1;
    }

    @Override
    public final void bind(ListItem2 listItem) {
        String str;
        // The item must match the mode: giving a network item to an event row, or the reverse,
        // fails with ClassCastException.
        switch (this.viewType) {
            case VIEW_TYPE_EVENT /* 0 */:
                NftEventItemModel nftEventItemModel = (NftEventItemModel) listItem;
                View view = this.itemView;
                // missingId always holds the ID of the view about to be looked up, so if a lookup
                // returns null, the exception at the end names that view.
                int missingId = R.id.eventNameTV;
                TextView eventNameView = (TextView) ViewBindings.findChildViewById(view, R.id.eventNameTV);
                if (eventNameView != null) {
                    missingId = R.id.eventTimeTV;
                    TextView eventTimeView = (TextView) ViewBindings.findChildViewById(view, R.id.eventTimeTV);
                    if (eventTimeView != null) {
                        missingId = R.id.eventTypeIV;
                        // The icon and price views are only checked for presence; this method sets
                        // neither.
                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.eventTypeIV)) != null) {
                            missingId = R.id.ownerTV;
                            TextView ownerView = (TextView) ViewBindings.findChildViewById(view, R.id.ownerTV);
                            if (ownerView != null) {
                                missingId = R.id.priceTV;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.priceTV)) != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    eventNameView.setText(nftEventItemModel.eventType);
                                    Date parseDate = PriceFormatter.parseDate(nftEventItemModel.eventTime);
                                    if (parseDate != null) {
                                        Context context = ((View) this.payload).getContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "view.context");
                                        long time = parseDate.getTime();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // A time in the future or a timestamp of zero or less
                                        // shows an empty string instead of a relative time.
                                        if (time > currentTimeMillis || time <= 0) {
                                            str = "";
                                        } else {
                                            long diff = currentTimeMillis - time;
                                            // Buckets by elapsed milliseconds: under 1 minute,
                                            // under 2 minutes, under 50 minutes, under 90 minutes,
                                            // under 24 hours, under 48 hours, then days.
                                            if (diff < 60000) {
                                                String justNow = context.getString(R.string.justNowField);
                                                Intrinsics.checkNotNullExpressionValue(justNow, "context.getString(R.string.justNowField)");
                                                str = justNow;
                                            } else if (diff < 120000) {
                                                String aMinuteAgo = context.getString(R.string.aMinuteAgoField);
                                                Intrinsics.checkNotNullExpressionValue(aMinuteAgo, "context.getString(R.string.aMinuteAgoField)");
                                                str = aMinuteAgo;
                                            } else if (diff < 3000000) {
                                                // Integer division truncates: a diff of 150000 gives
                                                // 150000 / 60000 = 2, so two and a half minutes
                                                // reads as 2; the largest count shown here is 49.
                                                String minutesAgo = context.getString(R.string.minutesAgoField, Long.valueOf(diff / 60000));
                                                Intrinsics.checkNotNullExpressionValue(minutesAgo, "context.getString(R.stri…ld, diff / MINUTE_MILLIS)");
                                                str = minutesAgo;
                                            } else if (diff < 5400000) {
                                                String anHourAgo = context.getString(R.string.anHourAgoField);
                                                Intrinsics.checkNotNullExpressionValue(anHourAgo, "context.getString(R.string.anHourAgoField)");
                                                str = anHourAgo;
                                            } else if (diff < 86400000) {
                                                // The branch starts at 90 minutes, so 5400000 /
                                                // 3600000 = 1 is the smallest count, and 7200000
                                                // gives 2.
                                                String hoursAgo = context.getString(R.string.hoursAgoField, Long.valueOf(diff / 3600000));
                                                Intrinsics.checkNotNullExpressionValue(hoursAgo, "context.getString(R.stri…ield, diff / HOUR_MILLIS)");
                                                str = hoursAgo;
                                            } else if (diff < 172800000) {
                                                String yesterday = context.getString(R.string.yesterdayField);
                                                Intrinsics.checkNotNullExpressionValue(yesterday, "context.getString(R.string.yesterdayField)");
                                                str = yesterday;
                                            } else {
                                                // The branch starts at 48 hours, so the count is at
                                                // least 2; for example, 259200000 / 86400000 = 3.
                                                String daysAgo = context.getString(R.string.daysAgoField, Long.valueOf(diff / 86400000));
                                                Intrinsics.checkNotNullExpressionValue(daysAgo, "context.getString(R.stri…Field, diff / DAY_MILLIS)");
                                                str = daysAgo;
                                            }
                                        }
                                    } else {
                                        // A date that cannot be parsed leaves the time text empty.
                                        str = null;
                                    }
                                    eventTimeView.setText(str);
                                    ownerView.setText(nftEventItemModel.owner);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child view is absent, so a layout without one of
                // these views makes bind throw.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Network rows look up their views without null checks, so a missing textTV or
                // imageIV throws at the setter call.
                NetworkItem networkItem = (NetworkItem) listItem;
                View networkView = this.itemView;
                ((TextView) networkView.findViewById(R.id.textTV)).setText(networkItem.name);
                ((ImageView) networkView.findViewById(R.id.imageIV)).setImageResource(networkItem.iconResId);
                // Outside mode 1 (the item's cell type) the checkbox is left untouched. Resource 0
                // clears the image when the item is unchecked.
                if (networkItem.networkCount == 1) {
                    ImageView imageView = (ImageView) networkView.findViewById(R.id.checkboxIV);
                    Intrinsics.checkNotNullExpressionValue(imageView, "bindView$lambda$0");
                    imageView.setVisibility(0);
                    imageView.setImageResource(networkItem.selected ? R.drawable.ic_ok_blue : 0);
                }
                // A click reports the row's position (ClickHandler6's case 4); the callback
                // toggles the item, which is rebound.
                networkView.setOnClickListener(v -> ((Function1) this.payload).invoke(getBindingAdapterPosition()));
                return;
        }
    }
}
