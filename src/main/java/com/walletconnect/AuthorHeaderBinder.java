/*
 * Fills the author and address header of the transaction screen from a ContactModel, acting as a
 * one-argument Kotlin function. A contact with a title shows the shortened title and the shortened
 * address in brackets. A contact without a title hides the author text and the edit icon. It then
 * shows the full address with its first seven and last four characters in bold.
 */
package com.walletconnect;

import android.text.Spanned;
import fenbenia.digital.databinding.FragmentTransactionBinding;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorHeaderBinder extends Lambda implements Function1 {

    public final FragmentTransactionBinding binding;

    public final TransactionFragment fragment;

    public AuthorHeaderBinder(FragmentTransactionBinding binding, TransactionFragment transactionFragment) {
        super(1);
        this.binding = binding;
        this.fragment = transactionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ContactModel contactModel = (ContactModel) obj;
        if (contactModel.title.length() > 0) {
            this.binding.authorTV.setText(PriceFormatter.abbreviateMiddle(contactModel.title));
            TextView textView = this.binding.addressTV;
            textView.setText("(" + PriceFormatter.abbreviateMiddle(contactModel.address) + ")");
            // When there is no contact color, the edit icon is hidden and both texts take the
            // theme's TextPrimary color; when there is one, this method leaves those views
            // untouched.
            if (contactModel.contactColorId == null) {
                ImageView imageView = this.binding.editIV;
                Intrinsics.checkNotNullExpressionValue(imageView, "editIV");
                ThemeUtils.setInvisible(imageView);
                this.binding.addressTV.setTextColor(ThemeUtils.resolveThemeAttribute(this.fragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
                this.binding.authorTV.setTextColor(ThemeUtils.resolveThemeAttribute(this.fragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
            }
        } else {
            TextView textView2 = this.binding.authorTV;
            Intrinsics.checkNotNullExpressionValue(textView2, "authorTV");
            ThemeUtils.setInvisible(textView2);
            ImageView imageView2 = this.binding.editIV;
            Intrinsics.checkNotNullExpressionValue(imageView2, "editIV");
            ThemeUtils.setInvisible(imageView2);
            // The first insert shifts the text by three, so index 10 closes the bold after seven
            // address characters; 0x1234567890abcdef ends up as bold 0x12345, plain 67890ab and
            // bold cdef. An address shorter than seven characters makes insert(10) throw
            // StringIndexOutOfBoundsException.
            StringBuilder sb = new StringBuilder(contactModel.address);
            sb.insert(0, "<b>");
            sb.insert(10, "</b>");
            sb.insert(sb.length() - 4, "<b>");
            sb.insert(sb.length(), "</b>");
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(it.address…             }.toString()");
            // Flag 0 is the legacy HTML mode, and no image getter or tag handler is supplied.
            Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(sb2, 0, null, null);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(this, flags, imageGetter, tagHandler)");
            this.binding.addressTV.setText(spanned);
            // Unit 2 means scaled pixels, so the address without a title shows at 16sp.
            this.binding.addressTV.setTextSize(2, 16.0f);
            this.binding.addressTV.setTextColor(ThemeUtils.resolveThemeAttribute(this.fragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
        }
        // Returns Unit.INSTANCE because a Kotlin Function1 must return a value.
        return Unit.INSTANCE;
    }
}
