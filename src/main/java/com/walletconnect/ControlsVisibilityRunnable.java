/*
 * Runnable whose kind selects what it does to its target. The default branch brings a
 * PopupAnchorView's controls in line with its minimal mode. It shows or hides the minimal
 * controls, sets the time bar's bottom margin, updates an exoplayer time bar's animator and
 * drawing fields, and sets the visibility of each shown button. Every step reads minimalMode again
 * from the view, so calling it again after that flag changes reapplies the whole layout.
 */
package com.walletconnect;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class ControlsVisibilityRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0 or 1 takes the PopupAnchorView path.
     */
    public final int kind;
    /**
     * Cast in run to the type that kind requires; a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public ControlsVisibilityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EmptySupportDatabase database = (EmptySupportDatabase) target;
                Intrinsics.checkNotNullParameter(database, "this$0");
                throw null;
            case 1:
                Owner owner = (Owner) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                throw null;
            default:
                PopupAnchorView popupAnchorView = (PopupAnchorView) target;
                // Minimal controls are visible only in minimal mode. Outside it they are INVISIBLE
                // rather than GONE, so they still take up layout space.
                View minimalControls = popupAnchorView.minimalControls;
                if (minimalControls != null) {
                    minimalControls.setVisibility(popupAnchorView.minimalMode ? View.VISIBLE : View.INVISIBLE);
                }

                View timeBarView = popupAnchorView.timeBar;
                if (timeBarView != null) {
                    Resources resources = popupAnchorView.rootView.getResources();
                    // The time bar's bottom margin is 0 in minimal mode and the
                    // exo_styled_progress_margin_bottom dimension otherwise.
                    int dimensionPixelSize = resources
                            .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    // The cast requires the time bar's layout params to be margin params; any
                    // other type throws ClassCastException.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView
                            .getLayoutParams();
                    // When the time bar has no layout params at all, the margin step is skipped.
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = popupAnchorView.minimalMode ? 0 : dimensionPixelSize;
                        // Setting the params again is what applies the changed margin on the next
                        // layout.
                        timeBarView.setLayoutParams(marginLayoutParams);
                    }

                    // Only this exoplayer time bar type gets the animator handling; any other time
                    // bar view gets only the margin change.
                    if (timeBarView instanceof com.google.android.exoplayer2.ui.b) {
                        com.google.android.exoplayer2.ui.b timeBar = (com.google.android.exoplayer2.ui.b) timeBarView;
                        boolean minimalMode = popupAnchorView.minimalMode;
                        Rect rect = timeBar.e;
                        ValueAnimator valueAnimator = timeBar.p0;
                        // Minimal mode cancels a started animator, sets r0 to true and q0 to 0,
                        // and redraws the e rectangle.
                        if (minimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }

                            timeBar.r0 = true;
                            timeBar.q0 = (float) 0.0;
                            timeBar.invalidate(rect);
                        } else {
                            // With minimal mode off, state 1 sets q0 to 0 and state 3 leaves the
                            // bar untouched. Any other state, for example 2, sets q0 to 1. Both
                            // changes set r0 to false after cancelling a started animator.
                            int state = popupAnchorView.state;
                            if (state != 1) {
                                if (state != 3) {
                                    if (valueAnimator.isStarted()) {
                                        valueAnimator.cancel();
                                    }

                                    timeBar.r0 = false;
                                    timeBar.q0 = (float) 1;
                                    timeBar.invalidate(timeBar.e);
                                }
                            } else {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }

                                timeBar.r0 = false;
                                timeBar.q0 = (float) 0.0;
                                timeBar.invalidate(rect);
                            }
                        }
                    }
                }

                // The cast requires shownButtons to be an ArrayList.
                Iterator<View> iterator = ((ArrayList<View>) popupAnchorView.shownButtons).iterator();

                while (iterator.hasNext()) {
                    View button = iterator.next();
                    // Every shown button is made visible, except that in minimal mode those for
                    // which shouldHideInMinimalMode returns true become INVISIBLE.
                    button.setVisibility(popupAnchorView.minimalMode && PopupAnchorView.shouldHideInMinimalMode(button)
                            ? View.INVISIBLE : View.VISIBLE);
                }
        }
    }
}
