/*
 * Binds a collection title row. It finds the count, image and title views by id and fills them
 * from a CollectionListItem.TitleItem. It wires clicks to the three callbacks given at
 * construction. Rows with a non-empty collection id become interactive. Rows with an empty id get
 * no-op listeners, so a reused view does not keep the previous row's handlers.
 */
package com.walletconnect;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionViewHolder extends ListAdapter.ListViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Function1<String, Unit> hideCollectionAction;
    public final Function2<String, String, Unit> showCollectionMenu;
    public final Function1<String, Unit> openCollectionAction;

    /**
     * All three callbacks are checked for null at construction, so bind can invoke them without
     * checks.
     */
    public CollectionViewHolder(Function1<? super String, Unit> hideCollectionAction, Function2<? super String, ? super String, Unit> showCollectionMenu, Function1<? super String, Unit> openCollectionAction, View view) {
        super(view);
        Intrinsics.checkNotNullParameter(hideCollectionAction, "hideCollectionAction");
        Intrinsics.checkNotNullParameter(showCollectionMenu, "showCollectionMenu");
        Intrinsics.checkNotNullParameter(openCollectionAction, "openCollectionAction");
        this.hideCollectionAction = (Function1<String, Unit>) hideCollectionAction;
        this.showCollectionMenu = (Function2<String, String, Unit>) showCollectionMenu;
        this.openCollectionAction = (Function1<String, Unit>) openCollectionAction;
    }

    @Override
    public final void bind(ListItem2 data) {
        // The cast is unconditional, so binding any other ListItem2 type throws
        // ClassCastException.
        CollectionListItem.TitleItem titleItem = (CollectionListItem.TitleItem) data;
        View itemView = this.itemView;
        // The views are looked up one by one; the id of the first missing one is reported below
        int missingId = R.id.countTV;
        TextView countTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.countTV);
        if (countTextView != null) {
            missingId = R.id.imageIV;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imageIV);
            if (imageView != null) {
                missingId = R.id.titleTV;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.titleTV);
                if (titleTextView != null) {
                    // The root view itself must be a LinearLayoutCompat, or this cast throws.
                    LinearLayoutCompat root = (LinearLayoutCompat) itemView;
                    titleTextView.setText(titleItem.title);
                    int count = titleItem.count;
                    // A count of zero or less hides the badge; for example, a count of 3 shows
                    // "3".
                    if (count > 0) {
                        countTextView.setText(String.valueOf(count));
                        // 0 is View.VISIBLE, which undoes a hide left over from an earlier bind of
                        // this view.
                        countTextView.setVisibility(0);
                    } else {
                        ViewUtilsKt.hide(countTextView);
                    }
                    String image = titleItem.image;
                    // An empty image string is treated as no image, so the view is hidden instead
                    // of loading an empty URL.
                    if (!(image.length() > 0)) {
                        image = null;
                    }
                    // unit only marks whether an image was loaded; if it is still null, the image
                    // view is hidden.
                    Unit unit = null;
                    if (image != null) {
                        com.bumptech.glide.Glide.with(itemView.getContext()).load(image).into(imageView);
                        imageView.setVisibility(0);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        ViewUtilsKt.hide(imageView);
                    }
                    if (titleItem.collectionId.length() > 0) {
                        root.setClickable(true);
                        root.setFocusable(true);
                        // A tap on the row passes the collection id to hideCollectionAction. A
                        // long press goes through ItemLongClickListener, and a tap on the count
                        // badge calls openCollectionAction.
                        root.setOnClickListener(v -> hideCollectionAction.invoke(titleItem.collectionId));
                        root.setOnLongClickListener(new ItemLongClickListener(this, titleItem));
                        countTextView.setOnClickListener(v -> openCollectionAction.invoke(titleItem.collectionId));
                    } else {
                        // The listeners are replaced, not only disabled, because the holder is
                        // rebound for other rows and would otherwise keep the callbacks of an
                        // earlier row.
                        root.setClickable(false);
                        root.setFocusable(false);
                        root.setOnClickListener(v -> { });
                        root.setOnLongClickListener(v -> false);
                        countTextView.setOnClickListener(v -> { });
                    }
                    return;
                }
            }
        }
        // This is reached only when a lookup failed, and missingId names the first missing view.
        // For example, it holds imageIV when countTV was found but imageIV was not.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
