package com.walletconnect;

import android.os.BaseBundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Moves the import screen to the labelling step. The pair's second value becomes the input hint,
 * and its first value picks the import button text.
 */
public final class ImportWalletUiUpdater extends Lambda implements Function1 {
    public final WalletImportBinding binding;
    public final WalletImportFragment fragment;

    public ImportWalletUiUpdater(WalletImportBinding binding, WalletImportFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Pair statusModel = (Pair) o;
        WalletImportBinding binding = this.binding;
        binding.inputField.setHint((CharSequence) statusModel.getSecond());
        TextView selectTV = binding.selectTV;
        Intrinsics.checkNotNullExpressionValue(selectTV, "selectTV");
        // Each of these views fades in over 200 ms.
        ViewUtilsKt.fadeIn(selectTV, 200L);
        LinearLayoutCompat networkVG = binding.networkVG;
        Intrinsics.checkNotNullExpressionValue(networkVG, "networkVG");
        ViewUtilsKt.fadeIn(networkVG, 200L);
        TextView yourWalletTV = binding.yourWalletTV;
        Intrinsics.checkNotNullExpressionValue(yourWalletTV, "yourWalletTV");
        ViewUtilsKt.fadeIn(yourWalletTV, 200L);
        TextInputLayout labelTIL = binding.labelTIL;
        Intrinsics.checkNotNullExpressionValue(labelTIL, "labelTIL");
        ViewUtilsKt.fadeIn(labelTIL, 200L);
        // Keeps the selection fixed once labelling starts.
        binding.selectorView.setEnabled(false);
        Fragment host = this.fragment;
        String title = host.getString(fenbenia.digital.R.string.Import_Screen_Title_LabelWallet);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Impor\u2026Screen_Title_LabelWallet)");
        binding.topBar.setTitle(title);
        BaseBundle arguments = host.getArguments();
        // The boxed getInt value is never null, so create-wallet text is used whenever arguments
        // exist, with or without WALLET_INDEX. Otherwise first picks full import or read-only
        // import.
        String btnText = host.getString((arguments != null ? Integer.valueOf(arguments.getInt("WALLET_INDEX")) : null) != null
                ? fenbenia.digital.R.string.ImportWallet_Title_CreateWallet
                : ((Boolean) statusModel.getFirst()).booleanValue() ? fenbenia.digital.R.string.ButtonTitle_ImportWallet
                : fenbenia.digital.R.string.ImportWallet_Button_ImportWalletReadOnly);
        Button button = binding.actionButton;
        button.setText(btnText);
        button.setOnClickListener(new ClickListener(14, host));
        return Unit.INSTANCE;
    }
}
