package com.walletconnect;

import androidx.biometric.BiometricPrompt;

import java.util.Arrays;

import kotlin.Unit;

/**
 * A recognised fingerprint stands for the PIN: signing in goes on as after a right PIN, and any
 * other check reports the unlock. Errors and failures leave the PIN pad to the user.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final PinFragment fragment;

    public BiometricAuthCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        PinViewModel viewModel = fragment.getStateViewModel();
        if (Arrays.asList(PinState.AUTH, PinState.RE_AUTH).contains(fragment.getPinState())) {
            viewModel.onResult(null);
        } else {
            viewModel.getUnlockEvent().postValue(Unit.INSTANCE);
        }
    }
}
