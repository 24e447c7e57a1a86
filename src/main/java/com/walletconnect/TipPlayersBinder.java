/*
 * Binds the three onboarding tip videos once an onboarding configuration arrives. It takes the
 * fragment's wallet, collection and open-wallet tip players in turn. Each is paired with its view
 * in the binding and with the first, second or third media, and handed to prepareVideo. The wallet
 * tip player is then advanced to its next item. All three players must be assigned before this
 * runs.
 */
package com.walletconnect;

import com.google.android.exoplayer2.ExoPlayer;
import fenbenia.digital.databinding.FragmentOnboardingBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TipPlayersBinder extends Lambda implements Function1 {

    public final OnboardingFragment fragment;

    public final FragmentOnboardingBinding binding;

    public TipPlayersBinder(OnboardingFragment onboardingFragment, FragmentOnboardingBinding tipsBinding) {
        super(1);
        this.fragment = onboardingFragment;
        this.binding = tipsBinding;
    }

    @Override
    public final Object invoke(Object o) {
        OnboardingConfiguration tips = (OnboardingConfiguration) o;
        OnboardingFragment onboardingFragment = this.fragment;
        ExoPlayer playbackEngine = onboardingFragment.walletTipPlayer;
        // An unassigned player aborts the whole binding with UninitializedPropertyAccessException;
        // the throw after it is unreachable and only tells Java the branch ends.
        if (playbackEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletTipPlayer");
            throw null;
        }
        FragmentOnboardingBinding tipsBinding = this.binding;
        StyledPlayerView playerView = tipsBinding.walletTipVideoView;
        // Guards the binding view before it reaches prepareVideo; a missing view throws
        // NullPointerException naming binding.walletTipVideoView.
        Intrinsics.checkNotNullExpressionValue(playerView, "binding.walletTipVideoView");
        OnboardingFragment.Companion.prepareVideo(onboardingFragment, playbackEngine, playerView, tips.getFirstMedia());
        ExoPlayer playbackEngine2 = onboardingFragment.collectionTipPlayer;
        if (playbackEngine2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collectionTipPlayer");
            throw null;
        }
        StyledPlayerView playerView2 = tipsBinding.collectionTipVideoView;
        Intrinsics.checkNotNullExpressionValue(playerView2, "binding.collectionTipVideoView");
        OnboardingFragment.Companion.prepareVideo(onboardingFragment, playbackEngine2, playerView2, tips.getSecondMedia());
        ExoPlayer playbackEngine3 = onboardingFragment.openWalletTipPlayer;
        if (playbackEngine3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openWalletTipPlayer");
            throw null;
        }
        StyledPlayerView playerView3 = tipsBinding.openWalletTipVideoView;
        Intrinsics.checkNotNullExpressionValue(playerView3, "binding.openWalletTipVideoView");
        OnboardingFragment.Companion.prepareVideo(onboardingFragment, playbackEngine3, playerView3, tips.getThirdMedia());
        // The wallet tip player is read again from the fragment rather than reused, so it is
        // checked a second time before seekToNext.
        ExoPlayer playbackEngine4 = onboardingFragment.walletTipPlayer;
        if (playbackEngine4 != null) {
            playbackEngine4.seekToNext();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("walletTipPlayer");
        throw null;
    }
}
