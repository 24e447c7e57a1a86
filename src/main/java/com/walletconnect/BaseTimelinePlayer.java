/*
 * Implements the Player convenience methods for querying and navigating the playlist by casting
 * itself to PlaybackEngine, so a subclass that is not also a PlaybackEngine fails with
 * ClassCastException on every one of them. Queries read the engine's current timeline and window
 * index, and seek helpers work out a target window or position before passing it to seekTo or
 * seekToWindow. The shared window field is scratch output for each timeline.getWindow call.
 * addMediaSources appends one source to the engine's holder list, rebuilds the shuffle order and
 * playlist timeline, masks the playback info, and posts the change to the internal player's
 * handler.
 */
package com.walletconnect;

import java.util.ArrayList;

/**
 * Base {@link Player} that implements the convenience methods on top of the {@link PlaybackEngine} it is cast to.
 * The position -9223372036854775807L marks an unset time.
 */
public abstract class BaseTimelinePlayer implements Player {

    /**
     * Scratch output filled by timeline.getWindow in isCurrentWindowLive, hasNextMediaItem and
     * isCurrentWindowDynamic, so its contents always reflect whichever of these ran last.
     */
    public final Observer.Window window = new Observer.Window();

    @Override
    public final boolean isCommandAvailable(final int command) {
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        // The command number is used as an index into the engine's available-command flag set.
        return b.availableCommands.flags.values.get(command);
    }

    @Override
    public final boolean isCurrentWindowLive() {
        PlaybackEngine b = (PlaybackEngine) this;
        Observer timeline = b.getCurrentTimeline();
        // An empty timeline gives false; otherwise the result is the current window's isDynamic
        // flag.
        return !timeline.isEmpty() && timeline.getWindow(b.getCurrentWindowIndex(), window).isDynamic;
    }

    @Override
    public final void seekForward() {
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        seekByOffset(b.seekForwardIncrementMs);
    }

    @Override
    public final void seekBack() {
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        // The increment is negated, so seekByOffset moves backwards; from position 2000 with an
        // increment of 5000 the target is -3000, which seekByOffset clamps to 0.
        seekByOffset(-b.seekBackIncrementMs);
    }

    @Override
    public final void seekToNext() {
        PlaybackEngine b = (PlaybackEngine) this;
        // Nothing happens while the timeline is empty or an ad is playing.
        if (b.getCurrentTimeline().isEmpty() || b.isPlayingAd()) {
            return;
        }
        if (hasNextWindow()) {
            int nextWindowIndex = getNextWindowIndex();
            if (nextWindowIndex != -1) {
                // When the next index equals the current one (for example a single-window timeline
                // under a repeat mode that wraps), the engine's seekToWindow is called with the
                // flag true instead of seekTo.
                if (nextWindowIndex == b.getCurrentWindowIndex()) {
                    b.verifyApplicationThread();
                    b.seekToWindow(b.getCurrentWindowIndex(), -9223372036854775807L, true);
                } else {
                    b.seekTo(nextWindowIndex, -9223372036854775807L);
                }
            }
        } else if (hasNextMediaItem() && isCurrentWindowLive()) {
            b.seekTo(b.getCurrentWindowIndex(), -9223372036854775807L);
        }
    }

    @Override
    public final void seekToPrevious() {
        PlaybackEngine b = (PlaybackEngine) this;
        if (b.getCurrentTimeline().isEmpty() || b.isPlayingAd()) {
            return;
        }
        // Computed once, before the branch, because both branches depend on it.
        boolean hasPreviousWindow = hasPreviousWindow();
        // This branch runs when the current window is not isLive, or when it is isSeekable.
        if (!hasNextMediaItem() || isCurrentWindowDynamic()) {
            if (hasPreviousWindow) {
                long position = b.getCurrentPosition();
                b.verifyApplicationThread();
                // Near the start, the player moves to the previous window: at position 2500 it
                // seeks to the previous window, at 4000 it restarts the current window at 0. With
                // no previous window, it always restarts at 0.
                if (position <= 3000L) {
                    seekToPreviousWindow();
                    return;
                }
            }
            b.seekTo(b.getCurrentWindowIndex(), 0L);
        } else if (hasPreviousWindow) {
            seekToPreviousWindow();
        }
    }

    @Override
    public final boolean hasNextWindow() {
        return getNextWindowIndex() != -1;
    }

    @Override
    public final boolean hasNextMediaItem() {
        PlaybackEngine b = (PlaybackEngine) this;
        Observer timeline = b.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(b.getCurrentWindowIndex(), window).isLive();
    }

    @Override
    public final boolean hasPreviousWindow() {
        return getPreviousWindowIndex() != -1;
    }

    @Override
    public final boolean isCurrentWindowDynamic() {
        PlaybackEngine b = (PlaybackEngine) this;
        Observer timeline = b.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(b.getCurrentWindowIndex(), window).isSeekable;
    }

    @Override
    public final boolean isPlaying() {
        PlaybackEngine b = (PlaybackEngine) this;
        // All three must hold: playback state 3, playWhenReady set, and suppression reason 0.
        return b.getPlaybackState() == 3 && b.getPlayWhenReady() && b.getPlaybackSuppressionReason() == 0;
    }

    public final void addMediaSources(MediaSource i) {
        int capacity = ImmutableList.initMarker;
        SingletonList immutableList = new SingletonList<>(i);
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        ArrayList holders = b.mediaSourceHolders;
        // The new item is appended at the end of the playlist.
        int index = Math.min(Integer.MAX_VALUE, holders.size());
        ArrayList sources = new ArrayList<>();
        MediaSource item = (MediaSource) immutableList.get(0);
        // The engine's factory turns the given item into the playable source stored in the holder.
        sources.add(b.mediaSourceFactory.createMediaSource(item));
        b.verifyApplicationThread();
        Assertions.checkArgument(index >= 0);
        // Captured before the holder list changes, so positionAfterTimelineChange can map the
        // position from the old timeline onto the new one.
        Observer oldTimeline = b.getCurrentTimeline();
        // Counts this change as an operation still waiting to be acknowledged by the internal
        // player.
        b.pendingOperationAcks++;
        ArrayList newHolders = new ArrayList<>();
        for (int j = 0; j < sources.size(); j++) {
            PlayableSource source = (PlayableSource) sources.get(j);
            boolean useLazyPreparation = b.useLazyPreparation;
            SourceList.Holder holder = new SourceList.Holder(source, useLazyPreparation);
            newHolders.add(holder);
            Object uid = holder.uid;
            MaskingSource.MaskedTimeline maskedTimeline = holder.source.timeline;
            // Entries are inserted at index + j, which keeps the new sources in order at the
            // insertion point.
            holders.add(j + index, new PlaybackEngine.SourceEntry(maskedTimeline, uid));
        }
        // The shuffle order gains as many entries as holders were added, at the same index, so it
        // stays the same length as the playlist.
        b.shuffleOrder = b.shuffleOrder.cloneAndInsert(index, newHolders.size());
        PlaylistTimeline newTimeline = new PlaylistTimeline(holders, b.shuffleOrder);
        // The masked playback info reflects the new timeline at once, before the internal player
        // has processed the update.
        PlaybackInfo playbackInfo = b.maskTimelineAndPosition(b.playbackInfo, newTimeline,
                b.positionAfterTimelineChange(oldTimeline, newTimeline));
        ShuffleOrder shuffleOrder = b.shuffleOrder;
        PlayerInternal internalPlayer = b.internalPlayer;
        internalPlayer.getClass();
        PlayerInternal.SourceListUpdate update = new PlayerInternal.SourceListUpdate(newHolders, shuffleOrder);
        // Message 18 carries the insertion index as arg1 and the holders plus shuffle order as its
        // payload, and is handled on the internal player's handler thread.
        internalPlayer.handler.obtainMessage(18, index, 0, update).sendToTarget();
        b.updatePlaybackInfo(playbackInfo, 0, 1, false, false, 5, -9223372036854775807L, -1, false);
    }

    /**
     * Calculates the index of the next window to play.
     *
     * @return The index of the next window, or -1 if there is none.
     */
    public final int getNextWindowIndex() {
        PlaybackEngine b = (PlaybackEngine) this;
        Observer timeline = b.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int currentIndex = b.getCurrentWindowIndex();
        b.verifyApplicationThread();
        int repeatMode = b.repeatMode;
        // Repeat mode 1 is treated as mode 0 here.
        int mode = repeatMode == 1 ? 0 : repeatMode;
        b.verifyApplicationThread();
        // The timeline decides the next index from the current index, the mapped repeat mode and
        // the shuffle flag, returning -1 when there is none.
        int nextIndex = timeline.getNextWindowIndex(currentIndex, mode, b.shuffleModeEnabled);
        return nextIndex;
    }

    /**
     * Calculates the index of the previous window to play.
     *
     * @return The index of the previous window, or -1 if there is none.
     */
    public final int getPreviousWindowIndex() {
        PlaybackEngine b = (PlaybackEngine) this;
        Observer timeline = b.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int currentIndex = b.getCurrentWindowIndex();
        b.verifyApplicationThread();
        int repeatMode = b.repeatMode;
        // Repeat mode 1 is treated as mode 0 here.
        int mode = repeatMode == 1 ? 0 : repeatMode;
        b.verifyApplicationThread();
        // Same lookup as getNextWindowIndex, but backwards through the timeline.
        int previousIndex = timeline.getPreviousWindowIndex(currentIndex, mode, b.shuffleModeEnabled);
        return previousIndex;
    }

    @Override
    public final void prepareCurrent() {
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        // The audio focus manager is consulted with false and its result becomes the first
        // argument of updatePlayWhenReady, with 1 as the second.
        b.updatePlayWhenReady(b.audioFocusManager.updateAudioFocus(b.getPlaybackState(), false), 1, false);
    }

    public final void seekByOffset(long offsetMs) {
        PlaybackEngine b = (PlaybackEngine) this;
        long position = b.getCurrentPosition() + offsetMs;
        long duration = b.getDuration();
        if (duration != -9223372036854775807L) {
            // The position is capped only when the duration is known: position 5000 plus 15000
            // against a duration of 12000 becomes 12000.
            position = Math.min(position, duration);
        }
        // Negative targets are raised to 0, whether or not the duration is known.
        position = Math.max(position, 0);
        b.seekTo(b.getCurrentWindowIndex(), position);
    }

    public final void seekToPreviousWindow() {
        int previousWindowIndex = getPreviousWindowIndex();
        // No previous window means no seek at all.
        if (previousWindowIndex == -1) {
            return;
        }
        PlaybackEngine b = (PlaybackEngine) this;
        if (previousWindowIndex == b.getCurrentWindowIndex()) {
            b.verifyApplicationThread();
            b.seekToWindow(b.getCurrentWindowIndex(), -9223372036854775807L, true);
        } else {
            b.seekTo(previousWindowIndex, -9223372036854775807L);
        }
    }

    @Override
    public final void skipToNext() {
        PlaybackEngine b = (PlaybackEngine) this;
        b.verifyApplicationThread();
        int i = b.audioFocusManager.updateAudioFocus(b.getPlaybackState(), true);
        // The second argument depends on the focus result: a result of 1 gives (1, 1, true), and
        // any other result r gives (r, 2, true).
        b.updatePlayWhenReady(i, i != 1 ? 2 : 1, true);
    }
}
