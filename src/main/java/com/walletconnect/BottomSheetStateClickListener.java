/*
 * Click listener that moves a bottom sheet to one fixed state on every click and returns true so
 * the click counts as handled.
 */
package com.walletconnect;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements ViewClickListener {

  public final BottomSheetBehavior behavior;

  public final int state;

  public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override public boolean onClick(View v) {
    behavior.setState(state);

    return true;
  }
}
