/*
 * Decides after each layout whether a popup's views sit side by side or stacked, using the
 * container's inner size and the measured sizes of the primary, start, end and secondary views. A
 * change in that state, or a width change while not stacked, queues follow-up work on the view.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PopupAnchorView owner;

    public PopupLayoutChangeListener(PopupAnchorView popupAnchorView) {
        this.owner = popupAnchorView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        boolean z;
        PopupAnchorView popupAnchorView = this.owner;
        View container = popupAnchorView.container;
        // Inner size is the container size minus its padding.
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int height = container.getHeight() - container.getPaddingBottom() - container.getPaddingTop();
        View primaryView = popupAnchorView.primaryView;
        int measureWidth = PopupAnchorView.measureWidth(primaryView);
        int horizontalPadding = primaryView != null ? primaryView.getPaddingLeft() + primaryView.getPaddingRight() : 0;
        // A missing primary view counts as width 0 and height 0.
        int primaryWidth = measureWidth - horizontalPadding;
        int primaryHeight;
        if (primaryView == null) {
            primaryHeight = 0;
        } else {
            primaryHeight = primaryView.getHeight();
            ViewGroup.LayoutParams layoutParams = primaryView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                // Vertical margins are added to the height, and padding is subtracted below,
                // giving the space the primary view's content takes.
                primaryHeight += params.topMargin + params.bottomMargin;
            }
        }
        int verticalPadding = primaryView != null ? primaryView.getPaddingTop() + primaryView.getPaddingBottom() : 0;
        int primaryContentHeight = primaryHeight - verticalPadding;
        // Side by side needs room for the wider of the primary view and the start and end views
        // together. Example: primary 250 wide with 20 padding gives 230; start 100 plus end 120
        // gives 220; the required width is 230.
        int requiredWidth = Math.max(primaryWidth, PopupAnchorView.measureWidth(popupAnchorView.startView) + PopupAnchorView.measureWidth(popupAnchorView.endView));
        View secondaryView = popupAnchorView.secondaryView;
        int secondaryHeight;
        if (secondaryView == null) {
            secondaryHeight = 0;
        } else {
            secondaryHeight = secondaryView.getHeight();
            ViewGroup.LayoutParams layoutParams = secondaryView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                secondaryHeight += params.topMargin + params.bottomMargin;
            }
        }
        // Stack the views when they do not fit side by side in the container.
        if (width > requiredWidth && height > secondaryHeight * 2 + primaryContentHeight) {
            // Both checks are strict. Example: inner width 300 against 230, and inner height 200
            // against secondary 40 twice plus primary content 100, which is 180, stays unstacked;
            // an inner height of 180 would stack.
            z = false;
        } else {
            z = true;
        }
        boolean z2 = true;
        if (popupAnchorView.isStacked == z) {
            z2 = false;
        }
        popupAnchorView.isStacked = z;
        if (z2) {
            // Runs only when the stacked state flipped. Posting defers the work until after this
            // layout callback returns.
            view.post(new ControlsVisibilityRunnable(2, popupAnchorView));
        }
        // Compares the new width (right minus left) with the old width (oldRight minus oldLeft).
        if ((i3 - i) != (i7 - i5) && !popupAnchorView.isStacked) {
            view.post(new DelayedRunnable(1, popupAnchorView));
        }
    }
}
