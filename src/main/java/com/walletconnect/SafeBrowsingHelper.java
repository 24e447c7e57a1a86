/*
 * Answers a Safe Browsing hit by showing the platform interstitial, passing true to
 * showInterstitial.
 */
package com.walletconnect;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingHelper {
    public static void a(SafeBrowsingResponse safeBrowsingResponse) {
        safeBrowsingResponse.showInterstitial(true);
    }
}
