/*
 * Single class implementing several callback interfaces, where each method reads target as the
 * object that its callback needs. apply groups cursor rows into a map of sets, and invoke forwards
 * playback data to listeners according to type. onError reports failure to a fragment's state view
 * model, onConfigureTab sets tab icons from a list, and onEvent pushes strings to an emitter. An
 * instance works only in the role matching its target, because each method casts target and a
 * mismatch throws ClassCastException.
 */
package com.walletconnect;

import android.database.Cursor;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingCallback implements EventStore.CursorFunction, ListenerRegistry.Event, ErrorCallback, TabLayoutMediator.TabConfigurationStrategy, EventSubscriber {
    /**
     * Selects the branch in invoke; the other methods ignore it.
     */
    public final int type;
    public final Object target;

    public DispatchingCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object input) {
        // target is the caller's map, filled in place, and the function itself returns null.
        Map<Long, Set<EventStore.MetadataEntry>> result = (Map<Long, Set<EventStore.MetadataEntry>>) this.target;
        Cursor c = (Cursor) input;
        // Each row uses column 0 as the key and columns 1 and 2 for the entry, so rows sharing a
        // key are collected into one set created on first use.
        while (c.moveToNext()) {
            long number = c.getLong(0);
            Set<EventStore.MetadataEntry> set = result.get(number);
            if (set == null) {
                set = new HashSet<>();
                result.put(number, set);
            }
            set.add(new EventStore.MetadataEntry(c.getString(1), c.getString(2)));
        }
        return null;
    }

    @Override
    public final void invoke(Object event) {
        int i = this.type;
        Object obj = this.target;
        // Type 1 passes the payload of a fixed update. Type 2 reads the engine's current payload
        // when it dispatches, so it reflects later changes.
        switch (i) {
            case 1: {
                PlaybackUpdate update = (PlaybackUpdate) obj;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) event;
                int i2 = PlaybackEngine.DEFAULT_VALUE;
                listener.onPlaybackUpdate(update.payload);
                return;
            }
            case 2: {
                PlaybackEngine.InnerListener innerListener = (PlaybackEngine.InnerListener) obj;
                ((PlayerEvents.Listener) event).onEngineUpdate(innerListener.outer.currentPayload);
                return;
            }
            default:
                ((PlaybackAnalyticsListener) event).getClass();
                return;
        }
    }

    @Override
    public final void onError(Exception it) {
        AvailableBackupsFragment this$0 = (AvailableBackupsFragment) this.target;
        int i = AvailableBackupsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getStateViewModel().handleFailure();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List tabIcons = (List) this.target;
        int i = IconTabsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(tabIcons, "$tabIcons");
        // position indexes tabIcons directly, so the list needs an icon resource id for every tab
        // position.
        tab.setIcon(((Number) tabIcons.get(position)).intValue());
    }

    @Override
    public final void onEvent(Object obj) {
        ((EventEmitter) this.target).onNext((String) obj);
    }
}
