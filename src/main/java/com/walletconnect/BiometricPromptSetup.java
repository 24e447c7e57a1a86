/*
 * Runs when a Boolean reaches the PIN screen; on false it only returns Unit. On true it shows the
 * fingerprint icon and builds a BiometricPrompt bound to the fragment. The prompt uses a
 * main-thread executor and a BiometricAuthCallback, and it and its PromptInfo are stored on the
 * fragment. The icon is wired to reopen the prompt, which also opens at once. The click listener
 * reads the same two fragment fields, so both must be set before a click does anything.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import java.util.Arrays;
import java.util.concurrent.Executor;

import fenbenia.digital.R;
import fenbenia.digital.databinding.FragmentPinBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BiometricPromptSetup extends Lambda implements Function1 {
    public final FragmentPinBinding $itemView;
    public final PinFragment this$0;

    public BiometricPromptSetup(FragmentPinBinding binding, PinFragment fragment) {
        super(1);
        $itemView = binding;
        this$0 = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Executor executor;
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A false value leaves the icon unchanged and creates no prompt.
        if (it.booleanValue()) {
            View fingerprintIcon = $itemView.fingerprintIV;
            Intrinsics.checkNotNullExpressionValue(fingerprintIcon, "fingerprintIV");
            // 0 is View.VISIBLE.
            fingerprintIcon.setVisibility(0);
            int zeroCode = PinFragment.ZERO_CODE;
            PinFragment fragment = this$0;
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // Context.getMainExecutor exists from API 28. Older versions wrap a Handler on the
            // main looper, so callbacks still run on the main thread.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = applicationContext.getMainExecutor();
            } else {
                executor = androidx.core.os.ExecutorCompat.create(new Handler(applicationContext.getMainLooper()));
            }
            Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(requireC\u2026ext().applicationContext)");
            fragment.biometricPrompt = new BiometricPrompt(fragment, executor, new BiometricAuthCallback(fragment));
            // 15 is BIOMETRIC_STRONG and 255 is BIOMETRIC_WEAK. API 30 and up ask for strong biometrics only.
            int allowedAuthenticators = Build.VERSION.SDK_INT >= 30 ? 15 : 255;
            // AUTH and RE_AUTH select the login title and description; every other state selects
            // the action confirmation texts. For example, RE_AUTH gives
            // SignIn_LoginConfirmation_Text as the title.
            boolean isLogin = Arrays.asList(PinState.AUTH, PinState.RE_AUTH).contains(fragment.getPinState());
            String title = fragment.getString(isLogin ? R.string.SignIn_LoginConfirmation_Text : R.string.SignIn_ActionConfirmation_Text);
            String description = Arrays.asList(PinState.AUTH, PinState.RE_AUTH).contains(fragment.getPinState()) ? fragment.getString(R.string.SignIn_LoginConfirmation_DescriptionText) : fragment.getString(R.string.SignIn_ActionConfirmation_DescriptionText);
            // The negative button offers PIN entry instead of biometrics.
            String negativeButtonText = fragment.getString(R.string.SignIn_UsePin_Button);
            // build() checks the title, the authenticator set and the negative text, and throws
            // before promptInfo is set, so no prompt is shown.
            fragment.promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setDescription(description).setNegativeButtonText(negativeButtonText).setAllowedAuthenticators(allowedAuthenticators).build();
            // Lets the user reopen the prompt after dismissing the one shown automatically.
            $itemView.fingerprintIV.setOnClickListener(v -> {
                // With no biometric prompt the click does nothing.
                if (fragment.biometricPrompt != null) fragment.biometricPrompt.authenticate(fragment.promptInfo);
            });
            // The prompt opens once right away. A null promptInfo at this point raises Kotlin's
            // uninitialized-property error.
            BiometricPrompt biometricPrompt = fragment.biometricPrompt;
            if (biometricPrompt != null) {
                BiometricPrompt.PromptInfo info = fragment.promptInfo;
                if (info != null) {
                    biometricPrompt.authenticate(info);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("promptInfo");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
