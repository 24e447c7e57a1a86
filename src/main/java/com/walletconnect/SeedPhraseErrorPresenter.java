/*
 * Kotlin one-argument callback that updates the 12-word seed phrase input screen from a Pair: a
 * Boolean first and a list of input indexes second. When first is false, the listed inputs get the
 * danger background and the incorrect-phrase message and clear view appear while the note is
 * hidden. When first is true, every input goes back to the normal background, the hint text is
 * restored and the clear view is hidden. RecoveryFragment supplies strings, context and whether
 * the mnemonic is empty.
 */
package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fenbenia.digital.R;
import fenbenia.digital.resources.PrefixTextInputLayout;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeedPhraseErrorPresenter extends Lambda implements Function1 {

    public final BindingHolder viewHolder;

    public final RecoveryFragment fragment;

    public SeedPhraseErrorPresenter(BindingHolder viewHolder, RecoveryFragment recoveryFragment) {
        super(1);

        this.viewHolder = viewHolder;

        this.fragment = recoveryFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Pair pair = (Pair) obj;

        BindingHolder scanLineViewHolder = this.viewHolder;

        SeedInputsBinding seedInputsBinding = (SeedInputsBinding) scanLineViewHolder.binding;

        // Order matters: an array index is what the Pair's index list refers to, with seed1Layout
        // at 0 through seed12Layout at 11.
        PrefixTextInputLayout[] prefixTextInputLayoutArray = new PrefixTextInputLayout[12];

        prefixTextInputLayoutArray[0] = seedInputsBinding.seed1Layout;
        prefixTextInputLayoutArray[1] = seedInputsBinding.seed2Layout;
        prefixTextInputLayoutArray[2] = seedInputsBinding.seed3Layout;
        prefixTextInputLayoutArray[3] = seedInputsBinding.seed4Layout;
        prefixTextInputLayoutArray[4] = seedInputsBinding.seed5Layout;
        prefixTextInputLayoutArray[5] = seedInputsBinding.seed6Layout;
        prefixTextInputLayoutArray[6] = seedInputsBinding.seed7Layout;
        prefixTextInputLayoutArray[7] = seedInputsBinding.seed8Layout;
        prefixTextInputLayoutArray[8] = seedInputsBinding.seed9Layout;
        prefixTextInputLayoutArray[9] = seedInputsBinding.seed10Layout;
        prefixTextInputLayoutArray[10] = seedInputsBinding.seed11Layout;
        prefixTextInputLayoutArray[11] = seedInputsBinding.seed12Layout;

        ArrayList asArrayList = CollectionUtils.asArrayList(prefixTextInputLayoutArray);

        // shouldHide is true when the Pair's first is false; a null first fails on unboxing.
        boolean shouldHide = !((Boolean) pair.getFirst()).booleanValue();

        TextView noteTextView = scanLineViewHolder.c;

        TextView textView = scanLineViewHolder.b;

        RecoveryFragment fragment = this.fragment;

        View view = seedInputsBinding.rootLayout;

        if (shouldHide) {
            int childCount = asArrayList.size();

            // For second = [2, 5], inputs 3 and 6 (indexes 2 and 5) get bg_line_dangerous_8dp and
            // the other ten get bg_seed_item.
            for (int i = 0; i < childCount; i++) {
                if (((List) pair.getSecond()).contains(Integer.valueOf(i))) {
                    ((PrefixTextInputLayout) asArrayList.get(i)).setBackgroundResource(R.drawable.bg_line_dangerous_8dp);
                } else {
                    ((PrefixTextInputLayout) asArrayList.get(i)).setBackgroundResource(R.drawable.bg_seed_item);
                }
            }

            // With no indexes to mark, the root layout itself gets the danger background instead
            // of any single input.
            if (((List) pair.getSecond()).isEmpty()) {
                view.setBackgroundResource(R.drawable.bg_line_dangerous_8dp);
            } else {
                view.setBackgroundColor(android.R.color.transparent);
            }

            textView.setGravity(Gravity.CENTER);
            textView.setText(fragment.getString(R.string.ImportWallet_Error_IncorrectSeedPhrase));

            Intrinsics.checkNotNullExpressionValue(noteTextView, "noteTV");

            ViewUtilsKt.hide(noteTextView);
            ViewUtilsKt.show(textView);

            TextView textView2 = scanLineViewHolder.a;

            Intrinsics.checkNotNullExpressionValue(textView2, "clearTV");

            ViewUtilsKt.show(textView2);
        } else {
            // Every input returns to bg_seed_item, clearing marks from an earlier error.
            Iterator it = asArrayList.iterator();

            while (it.hasNext()) {
                ((PrefixTextInputLayout) it.next()).setBackgroundResource(R.drawable.bg_seed_item);
            }

            int i2 = RecoveryFragment.DEFAULT_MODE;

            // The quick memory check note is shown only when the mnemonic is not empty; otherwise
            // this branch leaves its visibility as it was.
            if (!fragment.isMnemonicEmpty()) {
                noteTextView.setText(fragment.getString(R.string.Mnemonic_QuickMemoryCheck_Text));

                Intrinsics.checkNotNullExpressionValue(noteTextView, "noteTV");

                ViewUtilsKt.show(noteTextView);
            }

            textView.setText(fragment.getString(R.string.RestoreExistingWallet_This_is_12_word_phrase));
            textView.setGravity(Gravity.START);

            // Text color comes from the theme's TextSecondary attribute, read from the resolved
            // data field.
            textView.setTextColor(ViewUtilsKt.resolveAttribute(fragment.requireContext(), R.attr.TextSecondary).data);

            // The hint text shows only while the mnemonic is empty, and is GONE otherwise so it
            // takes no layout space.
            int visibility = fragment.isMnemonicEmpty() ? View.VISIBLE : View.GONE;

            textView.setVisibility(visibility);

            view.setBackgroundColor(android.R.color.transparent);

            TextView textView3 = scanLineViewHolder.a;

            Intrinsics.checkNotNullExpressionValue(textView3, "clearTV");

            ViewUtilsKt.hide(textView3);
        }

        return Unit.INSTANCE;
    }
}
