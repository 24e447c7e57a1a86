/*
 * Binds a wallet transaction list item into a row view. bind looks up five child views by ID and
 * fails with the resource name of the missing view if any is absent. It then fills in the coin
 * logo, transaction type, sender address, fiat and token amounts and amount colour, and sets a
 * long-click listener built from this holder and the item. onMenuClick holds the callback given to
 * the constructor; bind itself does not call it.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.math.BigDecimal;
import java.util.Locale;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionViewHolder extends ListAdapter.ListViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final View itemView;
  public final Function2<Integer, Object, Unit> onMenuClick;

  public TransactionViewHolder(View view, Function2<? super Integer, Object, Unit> function2) {
    super(view);
    // A null callback fails here, naming onMenuClickAction, rather than at a later use.
    Intrinsics.checkNotNullParameter(function2, "onMenuClickAction");
    this.itemView = view;
      onMenuClick = (Function2<Integer, Object, Unit>) function2;
  }

  @Override
  public final void bind(ListItem2 item2) {
    WalletDetailsItem.TransactionItem transactionItem = (WalletDetailsItem.TransactionItem) item2;
    View inflate = this.itemView;
    // i tracks the ID of the view currently being looked up, so the exception at the end names
    // exactly the first missing one.
    int i = R.id.addressTV;
    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.addressTV);
    if (textView != null) {
      i = R.id.logoIV;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.logoIV);
      if (imageView != null) {
        i = R.id.statusTV;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusTV);
        if (textView2 != null) {
          i = R.id.tokenAmountTV;
          TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tokenAmountTV);
          if (textView3 != null) {
            i = R.id.usdAmountTV;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.usdAmountTV);
            if (textView4 != null) {
              // The root view itself must be a ConstraintLayout, or this cast throws.
              ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
              String str = null;
              int placeholderRes = transactionItem.getCoinIcon();
              String logoUrl = transactionItem.getCoinLogo();
              // Falls back to the placeholder image when there is no logo URL
              if ((logoUrl != null
                  ? (com.bumptech.glide.Glide.with(inflate.getContext()).load(logoUrl).placeholder(placeholderRes).into(imageView))
                  : null) == null) {
                imageView.setImageResource(placeholderRes);
              }
              View view = this.itemView;
              textView2.setText(view.getResources().getString(transactionItem.getTypeString()));
              textView.setText(transactionItem.getFromCryptoAddress());
              BigDecimal bigDecimal = transactionItem.getFiatBalance();
              String plainUsd;
              String formattedUsd;
              String usdText;
              // Each step may yield null, and the first null makes the text fall back to "0.00",
              // so a missing fiat balance shows as "$0.00"; otherwise the balance is formatted to
              // 2 decimals and then passed through padDecimals.
              if (bigDecimal == null || (plainUsd = bigDecimal.toPlainString()) == null
                  || (formattedUsd = PriceFormatter.formatDecimal(plainUsd, 2, false, true)) == null
                  || (usdText = PriceFormatter.padDecimals(formattedUsd)) == null) {
                usdText = "0.00";
              }
              textView4.setText("$" + usdText);
              BigDecimal bigDecimal2 = transactionItem.getTokenBalance();
              if (bigDecimal2 != null) {
                String plainString = bigDecimal2.toPlainString();
                if (plainString != null) {
                  // Token amounts are formatted to 5 decimals, where the fiat value uses 2.
                  str = PriceFormatter.formatDecimal(plainString, 5, true, true);
                }
              }
              boolean isOutgoing = transactionItem.isSent();
              // Only incoming amounts get a sign: if formatDecimal gives "1.5" and the symbol is
              // "eth", an incoming item reads "+ 1.5 ETH", while an outgoing one reads " 1.5 ETH"
              // with a leading space.
              String str2 = isOutgoing ? "" : "+";
              // Locale.ROOT keeps upper-casing independent of the device language; a Turkish
              // locale, for example, would otherwise turn "i" into a dotted capital.
              Locale locale = Locale.ROOT;
              String upperCase = transactionItem.getSymbol().toUpperCase(locale);
              Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
              textView3.setText(str2 + " " + str + " " + upperCase);
              Context context = view.getContext();
              Intrinsics.checkNotNullExpressionValue(context, "view.context");
              // Outgoing amounts use the TextPrimary colour and incoming ones CommonSuccess, both
              // resolved from theme attributes of the row's context.
              textView3.setTextColor(ViewUtilsKt.resolveThemeAttribute(context, isOutgoing ? R.attr.TextPrimary : R.attr.CommonSuccess).data);
              view.setOnLongClickListener(new TransactionLongClickListener(this, transactionItem));
              return;
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and i still holds that view's ID.
    String resourceName = inflate.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
