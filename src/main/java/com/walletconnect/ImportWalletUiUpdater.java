/*
 * Switches the wallet import screen to its labelling step when given a pair of an import flag and
 * a hint text. It sets the input hint, fades in the label views, locks the selector, retitles the
 * toolbar, and sets the submit button's text and click action.
 */
package com.walletconnect;

import android.os.BaseBundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.Pair;
import fenbenia.digital.databinding.FragmentWalletImportBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportWalletUiUpdater extends Lambda<Unit> implements Function1<Pair<Boolean, String>, Unit> {
    public final FragmentWalletImportBinding binding;
    public final WalletImportFragment fragment;

    public ImportWalletUiUpdater(FragmentWalletImportBinding binding, WalletImportFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Pair<Boolean, String> statusModel) {
        FragmentWalletImportBinding binding = this.binding;
        binding.inputField.setHint((CharSequence) statusModel.getSecond());
        TextView selectTV = binding.selectTV;
        // Each view is checked for null before fadeIn, so a binding missing one of these four
        // views fails with an exception naming it. All four fade over 200L.
        Intrinsics.checkNotNullExpressionValue(selectTV, "selectTV");
        ThemeUtils.fadeIn(selectTV, 200L);
        LinearLayoutCompat networkVG = binding.networkVG;
        Intrinsics.checkNotNullExpressionValue(networkVG, "networkVG");
        ThemeUtils.fadeIn(networkVG, 200L);
        TextView yourWalletTV = binding.yourWalletTV;
        Intrinsics.checkNotNullExpressionValue(yourWalletTV, "yourWalletTV");
        ThemeUtils.fadeIn(yourWalletTV, 200L);
        TextInputLayout labelTIL = binding.labelTIL;
        Intrinsics.checkNotNullExpressionValue(labelTIL, "labelTIL");
        ThemeUtils.fadeIn(labelTIL, 200L);
        // setEnabled(false) stops the selector from taking input while this step is shown.
        binding.selectorView.setEnabled(false);
        Fragment host = this.fragment;
        String title = host.getString(fenbenia.digital.R.string.Import_Screen_Title_LabelWallet);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Impor\u2026Screen_Title_LabelWallet)");
        binding.toolbar.setTitle(title);
        // getArguments may return null, which counts as no WALLET_INDEX. Example: with no
        // WALLET_INDEX and first = false, ImportWallet_Button_ImportWalletReadOnly is picked.
        // first is unboxed only in that branch, so a null flag throws only when no WALLET_INDEX is
        // given.
        BaseBundle arguments = host.getArguments();
        // Create-wallet text when a WALLET_INDEX is given. Otherwise first picks full import or
        // read-only import.
        String btnText = host.getString(arguments != null && arguments.containsKey("WALLET_INDEX")
                ? fenbenia.digital.R.string.ImportWallet_Title_CreateWallet
                : ((Boolean) statusModel.getFirst()).booleanValue() ? fenbenia.digital.R.string.ButtonTitle_ImportWallet
                : fenbenia.digital.R.string.ImportWallet_Button_ImportWalletReadOnly);
        Button button = binding.submitBtn;
        button.setText(btnText);
        // The listener looks up the state view model when clicked, not now. Calling invoke again
        // replaces the listener.
        button.setOnClickListener(v -> this.fragment.getStateViewModel().submitImport());
        return Unit.INSTANCE;
    }
}
