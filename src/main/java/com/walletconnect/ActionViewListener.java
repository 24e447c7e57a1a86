/*
 * Callback contract for an action view collapsing or expanding, marked deprecated.
 */
package com.walletconnect;

@Deprecated
public interface ActionViewListener {
    void onActionViewCollapsed();

    void onActionViewExpanded();
}
