/*
 * Fills one contact row from the ContactModel passed to invoke, as a one-argument Kotlin function
 * object that holds the row binding and the owning fragment, whose context supplies theme colours.
 * A contact with a non-empty title shows the shortened title and the shortened address in
 * parentheses. A contact without a title hides the name and edit icon and shows the full address,
 * with its start and end in bold.
 */
package com.walletconnect;

import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthorAddressBinder extends Lambda implements Function1 {
    public final NftTransactionFragment ownerFragment;
    public final ContactRowBinding binding;

    public AuthorAddressBinder(ContactRowBinding rowBinding, NftTransactionFragment nftTransactionFragment) {
        super(1);
        this.binding = rowBinding;
        this.ownerFragment = nftTransactionFragment;
    }

    @Override
    public final Object invoke(Object o) {
        TextView authorText;
        ContactModel contact = (ContactModel) o;
        if (contact.title.length() > 0) {
            this.binding.authorTV.setText(PriceFormatter.abbreviateMiddle(contact.title));
            this.binding.addressTV.setText("(" + PriceFormatter.abbreviateMiddle(contact.address) + ")");
            // Only a titled contact without a colour id gets its edit icon hidden and both texts
            // recoloured. With a colour id, the row keeps the visibility and colours it already
            // had.
            if (contact.contactColorId == null) {
                ImageView editView = this.binding.editIV;
                Intrinsics.checkNotNullExpressionValue(editView, "editIV");
                ThemeUtils.setInvisible(editView);
                TextView addressView = this.binding.addressTV;
                addressView.setTextColor(ThemeUtils.resolveThemeAttribute(this.ownerFragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
                authorText = this.binding.authorTV;
                authorText.setTextColor(ThemeUtils.resolveThemeAttribute(this.ownerFragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
            }
        } else {
            TextView authorView = this.binding.authorTV;
            Intrinsics.checkNotNullExpressionValue(authorView, "authorTV");
            ThemeUtils.setInvisible(authorView);
            ImageView editView = this.binding.editIV;
            Intrinsics.checkNotNullExpressionValue(editView, "editIV");
            ThemeUtils.setInvisible(editView);
            // Bold the start and the end of the address.
            StringBuilder sb = new StringBuilder(contact.address);
            sb.insert(0, "<b>");
            // Offset 10 is the 3 characters of the leading tag plus 7, so the first seven address
            // characters are bold. An address shorter than seven characters makes this insert
            // throw StringIndexOutOfBoundsException.
            sb.insert(10, "</b>");
            // Length minus 4 lands before the last four address characters. For an 11-character
            // address the string is 18 long here, so the tag goes in at 14.
            sb.insert(sb.length() - 4, "<b>");
            sb.insert(sb.length(), "</b>");
            String html = sb.toString();
            Intrinsics.checkNotNullExpressionValue(html, "StringBuilder(it.address…             }.toString()");
            Spanned spanned = HtmlParser.fromHtml(html, 0, null, null);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(this, flags, imageGetter, tagHandler)");
            TextView addressView = this.binding.addressTV;
            addressView.setText(spanned);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the address is shown at 16sp.
            addressView.setTextSize(2, 16.0f);
            addressView.setTextColor(ThemeUtils.resolveThemeAttribute(this.ownerFragment.requireContext(), fenbenia.digital.R.attr.TextPrimary).data);
        }
        return Unit.INSTANCE;
    }
}
