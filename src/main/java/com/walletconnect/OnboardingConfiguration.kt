package com.walletconnect

import android.net.Uri

/** The three onboarding tip videos (wallet, collection, open wallet), preloaded on first launch. */
class OnboardingConfiguration(val firstMedia: Uri, val secondMedia: Uri, val thirdMedia: Uri)
