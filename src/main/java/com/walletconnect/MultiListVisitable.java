/*
 * A listener that, on start, asks the replacer to replace targets for up to three target objects,
 * each paired with its own list, in the order primary, secondary, tertiary. A null target skips
 * its pair. On end, it removes itself from its owner.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class MultiListVisitable extends ListenerAdapter {
    public final TargetReplacer dispatcher;
    public final Object primaryTarget;
    public final ArrayList primaryList;
    public final Object secondaryTarget;
    public final ArrayList secondaryList;
    public final Object tertiaryTarget;
    public final ArrayList tertiaryList;

    public MultiListVisitable(TargetReplacer replacer, Object primaryTarget, ArrayList primaryList, Object tertiaryTarget, ArrayList tertiaryList) {
        this.dispatcher = replacer;
        this.primaryTarget = primaryTarget;
        this.primaryList = primaryList;
        // The only constructor leaves the secondary pair null, so onStart handles just the primary
        // and tertiary pairs.
        this.secondaryTarget = null;
        this.secondaryList = null;
        this.tertiaryTarget = tertiaryTarget;
        this.tertiaryList = tertiaryList;
    }

    @Override
    public final void onStart() {
        Object primary = this.primaryTarget;
        TargetReplacer replacer = this.dispatcher;
        if (primary != null) {
            replacer.replaceTargets(primary, this.primaryList, null);
        }
        Object secondary = this.secondaryTarget;
        if (secondary != null) {
            replacer.replaceTargets(secondary, this.secondaryList, null);
        }
        Object tertiary = this.tertiaryTarget;
        if (tertiary != null) {
            replacer.replaceTargets(tertiary, this.tertiaryList, null);
        }
    }

    @Override
    public final void onEnd(ListenerOwner owner) {
        // Removing itself here stops this listener from receiving any later events from the same
        // owner.
        owner.removeListener(this);
    }
}
