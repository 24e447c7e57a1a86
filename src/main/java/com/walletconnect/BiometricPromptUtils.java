/*
 * Static helper for setting whether a BiometricPrompt asks the user to confirm after a passive
 * biometric match.
 */
package com.walletconnect;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptUtils {
    public static void setConfirmationRequired(BiometricPrompt.Builder builder, boolean required) {
        builder.setConfirmationRequired(required);
    }
}
