/*
 * Fills the recipient address EditText from a selected contact, and is called as a one-argument
 * Kotlin function. A contact with a title is shown as a clickable "title (shortened address)" span
 * in the theme's TextAccent color, and a ContactNameClickAction is bound to the name. A contact
 * with an empty title shows its raw address with the cursor at the end. A null contact clears the
 * field, and every path returns Unit.
 */
package com.walletconnect;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import fenbenia.digital.databinding.FragmentRecipientBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressFieldUpdater extends Lambda implements Function1 {
    public final FragmentRecipientBinding $addressBinding;
    public final RecipientFragment this$0;

    /**
     * super(1) declares an arity of one, which matches invoke's single argument; the binding and
     * fragment are kept for later calls.
     */
    public AddressFieldUpdater(FragmentRecipientBinding recipientBinding, RecipientFragment recipientFragment) {
        super(1);
        this.$addressBinding = recipientBinding;
        this.this$0 = recipientFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ContactModel contactModel = (ContactModel) obj;
        if (contactModel != null) {
            String name = contactModel.title;
            String address = contactModel.address;
            Object result;
            // An empty title means there is no name to show, so the else branch writes the plain
            // address instead of a span.
            if (name.length() > 0) {
                // For example, a title "Alice" gives "Alice (" + the middle-abbreviated address +
                // ")"; the name is also passed separately to makeClickableSpan along with the
                // click action.
                String label = name + " (" + PriceFormatter.abbreviateMiddle(address) + ")";
                RecipientFragment recipientFragment = this.this$0;
                SpannableString makeClickableSpan = PriceFormatter.makeClickableSpan(label, ViewUtilsKt.resolveThemeAttribute(recipientFragment.requireContext(), fenbenia.digital.R.attr.TextAccent).data, name, new ContactNameClickAction(recipientFragment, contactModel));
                result = makeClickableSpan;
                EditText editText = (EditText) this.$addressBinding.addressET;
                // Clickable spans in a TextView only react to taps when a LinkMovementMethod is
                // installed, so without this the contact action would not fire.
                editText.setMovementMethod(LinkMovementMethod.getInstance());
                editText.setText(makeClickableSpan);
                // The cursor goes to the start so the label is read from the name onward.
                editText.setSelection(0);
            } else {
                EditText editText2 = (EditText) this.$addressBinding.addressET;
                Intrinsics.checkNotNullExpressionValue(editText2, "addressET");
                ViewUtilsKt.setTextIfChanged(editText2, address, null);
                EditText editText3 = (EditText) this.$addressBinding.addressET;
                // The cursor is placed after the last character of the address.
                editText3.setSelection(editText3.length());
                result = Unit.INSTANCE;
            }
            // If no span was produced, the field is cleared rather than left with stale text.
            if (result == null) {
                ((EditText) this.$addressBinding.addressET).setText("");
                Unit unit2 = Unit.INSTANCE;
            }
        } else {
            ((EditText) this.$addressBinding.addressET).setText("");
            Unit unit23 = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
