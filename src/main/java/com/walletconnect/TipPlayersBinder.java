package com.walletconnect;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds each of the three tip players to its own video view and tip from the emitted value. After
 * that it advances the wallet tip player.
 */
public final class TipPlayersBinder extends Lambda implements Function1 {

    public final OnboardingFragment fragment;

    public final OnboardingTipsBinding binding;

    public TipPlayersBinder(OnboardingFragment onboardingFragment, OnboardingTipsBinding tipsBinding) {
        super(1);
        this.fragment = onboardingFragment;
        this.binding = tipsBinding;
    }

    @Override
    public final Object invoke(Object o) {
        BookmarkRepository tips = (BookmarkRepository) o;
        OnboardingFragment onboardingFragment = this.fragment;
        PlaybackEngine playbackEngine = onboardingFragment.walletTipPlayer;
        // The players are late-initialized fields of the fragment. Running this before they are
        // set throws instead of binding nothing.
        if (playbackEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletTipPlayer");
            throw null;
        }
        OnboardingTipsBinding tipsBinding = this.binding;
        StyledPlayerView playerView = tipsBinding.walletTipVideoView;
        Intrinsics.checkNotNullExpressionValue(playerView, "binding.walletTipVideoView");
        OnboardingFragment.bindTipPlayer(onboardingFragment, playbackEngine, playerView, tips.walletTip);
        PlaybackEngine playbackEngine2 = onboardingFragment.collectionTipPlayer;
        if (playbackEngine2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectionTipPlayer");
            throw null;
        }
        StyledPlayerView playerView2 = tipsBinding.collectionTipVideoView;
        Intrinsics.checkNotNullExpressionValue(playerView2, "binding.collectionTipVideoView");
        OnboardingFragment.bindTipPlayer(onboardingFragment, playbackEngine2, playerView2, tips.collectionTip);
        PlaybackEngine playbackEngine3 = onboardingFragment.openWalletTipPlayer;
        if (playbackEngine3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openWalletTipPlayer");
            throw null;
        }
        StyledPlayerView playerView3 = tipsBinding.openWalletTipVideoView;
        Intrinsics.checkNotNullExpressionValue(playerView3, "binding.openWalletTipVideoView");
        OnboardingFragment.bindTipPlayer(onboardingFragment, playbackEngine3, playerView3, tips.openWalletTip);
        // This runs only after all three players are bound. Only the wallet tip player gets
        // skipToNext; the other two are left where binding put them.
        PlayerBase playbackEngine4 = onboardingFragment.walletTipPlayer;
        if (playbackEngine4 != null) {
            playbackEngine4.skipToNext();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("walletTipPlayer");
        throw null;
    }
}
