/*
 * Binds one TotalWalletModel row of a wallet list. It looks up six child views and fills the
 * network icon, the name, a subtitle with amount, currency and address, and the USD and coin
 * balances. The selection indicator shows only when the row's apiId equals that of the wallet
 * given at construction. Tapping the row passes the item to onWalletSelected.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.math.BigDecimal;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletViewHolder3 extends ListAdapter.ListViewHolder {
   public static final int TYPE_WALLET = 0;
   /**
    * Fixed for the holder's lifetime; every bind compares the row's apiId against this object's
    * apiId.
    */
   public final TotalWalletModel selectedWallet;
   public final Function1<TotalWalletModel, Unit> onWalletSelected;

   public WalletViewHolder3(View view, Function1<? super TotalWalletModel, Unit> onWalletSelected, TotalWalletModel selectedWallet) {
      super(view);
      Intrinsics.checkNotNullParameter(onWalletSelected, "onWalletSelected");
      Intrinsics.checkNotNullParameter(selectedWallet, "selectedWallet");
      this.onWalletSelected = (Function1<TotalWalletModel, Unit>) onWalletSelected;
      this.selectedWallet = selectedWallet;
   }

   @Override
   public final void bind(ListItem2 listItem) {
      // Any other ListItem2 throws ClassCastException here, and the root view must be a
      // ConstraintLayout for the cast further down.
      TotalWalletModel item = (TotalWalletModel)listItem;
      View root = this.itemView;
      // missingId is set to each id just before its lookup. If balanceUsdTV is absent, for
      // example, missingId is R.id.balanceUsdTV when control falls through to the error below.
      int missingId = R.id.balanceTV;
      TextView balanceTV = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.balanceTV);
      if (balanceTV != null) {
         missingId = R.id.balanceUsdTV;
         TextView balanceUsdTV = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.balanceUsdTV);
         if (balanceUsdTV != null) {
            missingId = R.id.iconIV;
            ImageView iconIV = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iconIV);
            if (iconIV != null) {
               ConstraintLayout container = (ConstraintLayout)root;
               missingId = R.id.selectedIV;
               ImageView selectedIV = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.selectedIV);
               if (selectedIV != null) {
                  missingId = R.id.subtitleTV;
                  TextView subtitleTV = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.subtitleTV);
                  if (subtitleTV != null) {
                     missingId = R.id.titleTV;
                     TextView titleTV = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleTV);
                     if (titleTV != null) {
                        NetworkTypeEnum network = item.getNetwork();
                        iconIV.setImageResource(network.getWalletIcon());
                        titleTV.setText(item.getName());
                        BigDecimal valueCoin = item.getValueCoin();
                        String coinText = valueCoin.toString();
                        Intrinsics.checkNotNullExpressionValue(coinText, "item.valueCoin.toString()");
                        StringBuilder subtitle = new StringBuilder();
                        // The subtitle is the amount to 5 decimals, a space, the currency, a
                        // spaced bullet, then the wallet address passed through abbreviateMiddle.
                        subtitle.append(PriceFormatter.formatDecimal(coinText, 5, true, true));
                        subtitle.append(' ');
                        subtitle.append(network.getCurrency());
                        subtitle.append(" \u2022 ");
                        subtitle.append(PriceFormatter.abbreviateMiddle(item.getWalletAddress()));
                        subtitleTV.setText(subtitle.toString());
                        // The lambda captures this bind's item, so rebinding the holder to another
                        // row replaces the listener and a tap reports the new item.
                        container.setOnClickListener(clicked -> onWalletSelected.invoke(item));
                        // 0 and 8 are View.VISIBLE and View.GONE. areEqual treats two null apiIds
                        // as equal, so the indicator also shows when both are null.
                        selectedIV.setVisibility(Intrinsics.areEqual(this.selectedWallet.getApiId(), item.getApiId()) ? 0 : 8);
                        String totalText = item.getTotalValueUsd().toPlainString();
                        Intrinsics.checkNotNullExpressionValue(totalText, "item.totalBalance.toPlainString()");
                        StringBuilder usdBalance = new StringBuilder();
                        usdBalance.append('$');
                        // Gives "$" followed by the total formatted to 2 decimals and then passed
                        // through padDecimals.
                        usdBalance.append(PriceFormatter.padDecimals(PriceFormatter.formatDecimal(totalText, 2, true, true)));
                        balanceUsdTV.setText(usdBalance.toString());
                        String coinPlainText = valueCoin.toPlainString();
                        Intrinsics.checkNotNullExpressionValue(coinPlainText, "item.valueCoin.toPlainString()");
                        StringBuilder balance = new StringBuilder();
                        balance.append(PriceFormatter.formatDecimal(coinPlainText, 5, true, true));
                        balance.append(' ');
                        balance.append(network.getCurrency());
                        balanceTV.setText(balance.toString());
                        return;
                     }
                  }
               }
            }
         }
      }

      // Reached only when a nested lookup returned null; the resource name of missingId goes into
      // the exception message.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
