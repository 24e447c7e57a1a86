package com.walletconnect

import android.net.Uri

/** The intro's walkthrough videos, in the order they play; one progress bar each. */
class WalkthroughConfiguration(val value: List<Uri>)
