package com.walletconnect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import fenbenia.digital.R;
import fenbenia.digital.databinding.FragmentPinBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the biometric-availability flag arrives. On true it shows the fingerprint icon, builds
 * the prompt and opens it at once. On false it changes nothing, so the icon keeps its current
 * visibility.
 */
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
        if (it.booleanValue()) {
            View fingerprintIcon = $itemView.fingerprintIV;
            Intrinsics.checkNotNullExpressionValue(fingerprintIcon, "fingerprintIV");
            fingerprintIcon.setVisibility(0);
            int zeroCode = PinFragment.ZERO_CODE;
            PinFragment fragment = this$0;
            Context applicationContext = fragment.requireContext().getApplicationContext();
            Object lock = ColorStateListCache.INSTANCE;
            // API 28 and up use the context's main executor, and older releases wrap a Handler on
            // the main looper, so prompt callbacks run on the main thread in both cases.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ColorStateListCache.MainExecutor.get(applicationContext);
            } else {
                executor = new HandlerExecutor(new Handler(applicationContext.getMainLooper()));
            }
            Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(requireC\u2026ext().applicationContext)");
            fragment.biometricPrompt = new BiometricPrompt(fragment, executor, new BiometricAuthCallback(fragment));
            // Per the names in the error message below, 15 is BIOMETRIC_STRONG and 255 is
            // BIOMETRIC_WEAK. API 30 and up ask for strong biometrics only.
            int allowedAuthenticators = Build.VERSION.SDK_INT >= 30 ? 15 : 255;
            // AUTH and RE_AUTH get login wording for the title and description, and every other
            // pin state gets action-confirmation wording.
            boolean isLogin = CollectionUtils.asList(new PinState[]{PinState.AUTH, PinState.RE_AUTH}).contains(fragment.pinState.getValue());
            String title = fragment.getString(isLogin ? R.string.SignIn_LoginConfirmation_Text : R.string.SignIn_ActionConfirmation_Text);
            String description = CollectionUtils.asList(new PinState[]{PinState.AUTH, PinState.RE_AUTH}).contains(fragment.pinState.getValue()) ? fragment.getString(R.string.SignIn_LoginConfirmation_DescriptionText) : fragment.getString(R.string.SignIn_ActionConfirmation_DescriptionText);
            String negativeButtonText = fragment.getString(R.string.SignIn_UsePin_Button);
            // These checks run before promptInfo is built, so an empty title or an unsupported
            // authenticator set throws and no prompt is shown.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            } else if (!androidx.biometric.c.b(allowedAuthenticators)) {
                throw new IllegalArgumentException(StringConcat.start("Authenticator combination is unsupported on API ", Build.VERSION.SDK_INT, ": ").append(allowedAuthenticators != 15 ? allowedAuthenticators != 255 ? allowedAuthenticators != 32768 ? allowedAuthenticators != 32783 ? allowedAuthenticators != 33023 ? String.valueOf(allowedAuthenticators) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL" : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL" : "DEVICE_CREDENTIAL" : "BIOMETRIC_WEAK" : "BIOMETRIC_STRONG").toString());
            } else {
                boolean valid = true;
                // The negative text must be non-empty exactly when deviceCredentialAllowed is
                // false. The "Use PIN" text is always passed, so setup only gets through while
                // that flag is false.
                boolean deviceCredentialAllowed = allowedAuthenticators != 0 && androidx.biometric.c.a(allowedAuthenticators);
                if (TextUtils.isEmpty(negativeButtonText)) {
                    valid = deviceCredentialAllowed;
                } else if (deviceCredentialAllowed) {
                    valid = false;
                }
                if (!valid) {
                    if (TextUtils.isEmpty(negativeButtonText)) {
                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                    } else if (!TextUtils.isEmpty(negativeButtonText) && deviceCredentialAllowed) {
                        throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                    }
                }
                fragment.promptInfo = new BiometricPrompt.d(title, description, negativeButtonText, allowedAuthenticators);
                // The icon listener is attached only after promptInfo has been assigned.
                $itemView.fingerprintIV.setOnClickListener(new ClickDispatcher4(3, fragment));
                BiometricPrompt biometricPrompt = fragment.biometricPrompt;
                // A null biometricPrompt skips showing the prompt. A null promptInfo raises
                // Kotlin's uninitialized-property error.
                if (biometricPrompt != null) {
                    BiometricPrompt.d info = fragment.promptInfo;
                    if (info != null) {
                        biometricPrompt.a(info);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("promptInfo");
                        throw null;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
