/*
 * Kotlin function object that writes each string it receives into the valueET field of the
 * wallet-import binding.
 */
package com.walletconnect;

import android.widget.EditText;
import fenbenia.digital.databinding.FragmentWalletImportBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueTextSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public final FragmentWalletImportBinding $this_with;

    public ValueTextSetter(FragmentWalletImportBinding walletImportBinding) {
        super(1);
        this.$this_with = walletImportBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String str) {
        String str2 = str;
        EditText editText = this.$this_with.valueET;
        Intrinsics.checkNotNullExpressionValue(editText, "valueET");
        // Both the field and the argument must be non-null, otherwise Intrinsics throws
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(str2, "it");
        ThemeUtils.setTextIfChanged(editText, str2, null);
        // Returns Unit, as Function1<String, Unit> requires.
        return Unit.INSTANCE;
    }
}
