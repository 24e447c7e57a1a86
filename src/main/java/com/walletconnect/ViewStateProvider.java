/*
 * Marks a state owner that can expose its current ViewStateBase.
 */
package com.walletconnect;

public interface ViewStateProvider extends StateOwner {
    ViewStateBase getViewState();
}
