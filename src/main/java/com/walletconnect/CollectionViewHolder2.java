/*
 * Binds one of three kinds of list row, chosen by the constructor that built the holder. A network
 * row reports a selection toggle when clicked. An NFT media row shows an image and, when a media
 * URL exists, a looping video. A suggestion row shows a tinted icon and reports its URL when
 * clicked. bind looks up the row's required child views in order and throws NullPointerException
 * naming the first one missing; each row's callback is kept in listener and cast back to its
 * Function type where it is used.
 */
package com.walletconnect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

public final class CollectionViewHolder2 extends ListAdapter.ListViewHolder {
    public static final int DEFAULT_VALUE;
    public static final int TYPE_CHECKBOX = 2;

    /**
     * Set by the constructor: 0 for network rows, 1 for media rows and 2 for suggestion rows; bind
     * switches on it.
     */
    public final int viewType;
    /**
     * Holds a Function2 for view types 0 and 1 and a Function1 for type 2, and bind casts it to
     * match.
     */
    public final Function listener;
    /** The suggestion rows' listener (viewType 2). */
    public Function1 onSuggestionClick;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Media-row holder; the null check runs after the fields are set, but it still throws before
     * the constructor returns.
     */
    public CollectionViewHolder2(View view, Function2 function2) {
        super(view);
        this.viewType = 1;
        this.listener = function2;
        Intrinsics.checkNotNullParameter(function2, "onPlayerInstantiatedAction");
    }

    /**
     * Network-row holder; it differs from the media constructor only in argument order, with the
     * callback first.
     */
    public CollectionViewHolder2(Function2 function2, View view) {
        super(view);
        this.viewType = 0;
        this.listener = function2;
        Intrinsics.checkNotNullParameter(function2, "onNetworkClick");
    }

    public CollectionViewHolder2(View view, Function1 function1) {
        super(view);
        this.viewType = 2;
        this.listener = function1;
        this.onSuggestionClick = function1;
        Intrinsics.checkNotNullParameter(function1, "onHistoryClick");
    }

    // The layout bound here depends on the view type chosen by the constructor.
    @Override
    public final void bind(ListItem2 listItem2) {
        // i4 starts as imageIV and is moved to whichever required child id is found missing, so
        // the thrown message names that resource.
        int i3 = this.viewType;
        int i4 = R.id.imageIV;
        final View view = this.itemView;
        switch (i3) {
            case 0:
                NetworkItem networkItem = (NetworkItem) listItem2;
                View viewDoFindViewInTree = ViewBindings.findChildViewById(view, R.id.checkboxIV);
                if (viewDoFindViewInTree == null) {
                    i4 = R.id.checkboxIV;
                } else {
                    View viewDoFindViewInTree2 = ViewBindings.findChildViewById(view, R.id.imageIV);
                    if (viewDoFindViewInTree2 != null) {
                        View viewDoFindViewInTree3 = ViewBindings.findChildViewById(view, R.id.textTV);
                        if (viewDoFindViewInTree3 != null) {
                            ((TextView) viewDoFindViewInTree3).setText(networkItem.name);
                            ((ImageView) viewDoFindViewInTree2).setImageResource(networkItem.iconResId);
                            // Clicking passes the item and the inverse of its selected flag, so an
                            // unselected item reports true; the flag itself is not changed here.
                            view.setOnClickListener(v -> ((Function2) this.listener).invoke(networkItem, Boolean.valueOf(!networkItem.selected)));
                            return;
                        }
                        i4 = R.id.textTV;
                    }
                }
                // Reached only after a failed lookup; getResourceName turns the id into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
            case 1:
                NftItem mediaItem = (NftItem) listItem2;
                View viewDoFindViewInTree4 = ViewBindings.findChildViewById(view, R.id.imageIV);
                if (viewDoFindViewInTree4 != null) {
                    View viewDoFindViewInTree5 = ViewBindings.findChildViewById(view, R.id.mediaLoadingPB);
                    if (viewDoFindViewInTree5 != null) {
                        View viewDoFindViewInTree6 = ViewBindings.findChildViewById(view, R.id.videoView);
                        if (viewDoFindViewInTree6 != null) {
                            StyledPlayerView styledPlayerView = (StyledPlayerView) viewDoFindViewInTree6;
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            ViewUtilsKt.hide((ProgressBar) viewDoFindViewInTree5);
                            ((ImageView) viewDoFindViewInTree4).setClipToOutline(true);
                            ((StyledPlayerView) viewDoFindViewInTree6).setClipToOutline(true);
                            // Glide loads the full image and shows the image at the preview URL as
                            // a thumbnail while it loads.
                            Glide.with(view.getContext()).load(mediaItem.image).thumbnail(Glide.with(view.getContext()).load(mediaItem.preViewUrl)).into((ImageView) viewDoFindViewInTree4);
                            String str = mediaItem.mediaUrl;
                            // With no media URL the row stays image-only and no player is created.
                            if (str == null || str.length() == 0) {
                                ViewUtilsKt.hide(styledPlayerView);
                                return;
                            }
                            // 4 and 0 are View.INVISIBLE and View.VISIBLE: the player keeps its
                            // space in the layout while the spinner shows.
                            styledPlayerView.setVisibility(4);
                            ((ProgressBar) viewDoFindViewInTree5).setVisibility(0);
                            Uri uri = Uri.parse(str);
                            Intrinsics.checkNotNullExpressionValue(uri, "parse(item.mediaUrl)");
                            // A new ExoPlayer is built on every bind that has a media URL, and the
                            // listener receives the URL and that player before any media is set on
                            // it.
                            ExoPlayer playbackEngine = new ExoPlayer.Builder(view.getContext()).build();
                            ((Function2) this.listener).invoke(str, playbackEngine);
                            playbackEngine.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                            playbackEngine.prepare();
                            // Repeat mode 1 is Player.REPEAT_MODE_ONE, which loops the single
                            // item.
                            playbackEngine.setRepeatMode(1);
                            styledPlayerView.setPlayer(playbackEngine);
                            // The spinner is hidden and the player shown within this same call,
                            // without waiting for buffering to finish.
                            ViewUtilsKt.hide((ProgressBar) viewDoFindViewInTree5);
                            ((StyledPlayerView) viewDoFindViewInTree6).setVisibility(0);
                            playbackEngine.play();
                            return;
                        }
                        i4 = R.id.videoView;
                    } else {
                        i4 = R.id.mediaLoadingPB;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
            default:
                InputItem.SuggestionItem suggestionItem = (InputItem.SuggestionItem) listItem2;
                View viewDoFindViewInTree7 = ViewBindings.findChildViewById(view, R.id.iconFrame);
                if (viewDoFindViewInTree7 == null) {
                    i4 = R.id.iconFrame;
                } else {
                    View viewDoFindViewInTree8 = ViewBindings.findChildViewById(view, R.id.imageIV);
                    if (viewDoFindViewInTree8 != null) {
                        View viewDoFindViewInTree9 = ViewBindings.findChildViewById(view, R.id.nameTV);
                        if (viewDoFindViewInTree9 != null) {
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                            Suggestion suggestion = suggestionItem.suggestion;
                            ((TextView) viewDoFindViewInTree9).setText(suggestion.name);
                            ((ImageView) viewDoFindViewInTree8).setClipToOutline(true);
                            ((FrameLayout) viewDoFindViewInTree7).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(suggestion.color)));
                            Glide.with(view).load(suggestion.iconUrl).into((ImageView) viewDoFindViewInTree8);
                            // Clicking passes only the suggestion's URL to the callback.
                            linearLayoutCompat.setOnClickListener(v -> ((Function1) this.listener).invoke(suggestion.url));
                            return;
                        }
                        i4 = R.id.nameTV;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
        }
    }
}
