/*
 * Immutable value type for one currency row in a list: it holds a token's address, display
 * strings, selection flag, USD coefficient and decimals, and reports item type 1 through
 * ListItem2. Equality, hashing and the string form cover all thirteen fields, itemType included,
 * so two rows are equal only when every field matches.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyModel implements ListItem2 {
   public final String tokenAddress;
   public final boolean isNative;
   public final int icon;
   public final String logo;
   public final String title;
   public final String valueToken;
   public final String valueName;
   public final String valueUsd;
   public final boolean isSelected;
   public final BigDecimal coefficientUsd;
   public final BigInteger decimals;
   public final String coingeckoId;
   public final int itemType;

   /**
    * Null is rejected for tokenAddress, logo, title, valueName, coefficientUsd and decimals.
    * valueToken, valueUsd and coingeckoId may be null, and equals, hashCode and toString all
    * accept that.
    */
   public CurrencyModel(String tokenAddress, boolean isNative, int icon, String logo, String title, String valueToken, String valueName, String valueUsd, boolean isSelected, BigDecimal coefficientUsd, BigInteger decimals, String coingeckoId) {
      Intrinsics.checkNotNullParameter(tokenAddress, "tokenAddress");
      Intrinsics.checkNotNullParameter(logo, "logo");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(valueName, "valueName");
      Intrinsics.checkNotNullParameter(coefficientUsd, "coefficientUsd");
      Intrinsics.checkNotNullParameter(decimals, "decimals");
      this.tokenAddress = tokenAddress;
      this.isNative = isNative;
      this.icon = icon;
      this.logo = logo;
      this.title = title;
      this.valueToken = valueToken;
      this.valueName = valueName;
      this.valueUsd = valueUsd;
      this.isSelected = isSelected;
      this.coefficientUsd = coefficientUsd;
      this.decimals = decimals;
      this.coingeckoId = coingeckoId;
      // Fixed at 1 for every instance rather than passed in, so all CurrencyModel rows share one
      // list item type.
      this.itemType = 1;
   }

   /** The token's symbol, shown after its amount. */
   public String getSymbol() {
      return this.valueName;
   }

   @Override
   public int getItemType() {
      return this.itemType;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference skips every field check and falls through to true.
      if (this != other) {
         if (!(other instanceof CurrencyModel)) {
            return false;
         }

         CurrencyModel model = (CurrencyModel)other;
         // Fields are compared in declaration order and the first mismatch returns false.
         // Intrinsics.areEqual accepts null on either side, so the nullable fields need no
         // separate guard.
         if (!Intrinsics.areEqual(this.tokenAddress, model.tokenAddress)) {
            return false;
         }

         if (this.isNative != model.isNative) {
            return false;
         }

         if (this.icon != model.icon) {
            return false;
         }

         if (!Intrinsics.areEqual(this.logo, model.logo)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.title, model.title)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.valueToken, model.valueToken)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.valueName, model.valueName)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.valueUsd, model.valueUsd)) {
            return false;
         }

         if (this.isSelected != model.isSelected) {
            return false;
         }

         // The comparison goes through BigDecimal.equals, which also compares scale, so
         // coefficients 1.0 and 1.00 make two rows unequal.
         if (!Intrinsics.areEqual(this.coefficientUsd, model.coefficientUsd)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.decimals, model.decimals)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.coingeckoId, model.coingeckoId)) {
            return false;
         }

         if (this.itemType != model.itemType) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // tokenAddress is hashed directly because the constructor rejects null for it. Each later
      // field is folded in with multiplier 31, over the same fields equals compares, which keeps
      // equal objects at equal hashes.
      int result = this.tokenAddress.hashCode();
      int nativeHash = this.isNative ? 1 : 0;
      result = HashUtils.mixHash(this.icon, (result * 31 + nativeHash) * 31, 31);
      result = HashUtils.hashString(this.logo, result, 31);
      result = HashUtils.hashString(this.title, result, 31);
      result = HashUtils.hashString(this.valueToken, result, 31);
      result = HashUtils.hashString(this.valueName, result, 31);
      result = HashUtils.hashString(this.valueUsd, result, 31);
      int selectedHash = this.isSelected ? 1 : 0;
      // Booleans contribute 1 or 0, added before the next multiply by 31.
      result = HashUtils.mixHash(this.coefficientUsd, (result + selectedHash) * 31, 31);
      int decimalsHash = this.decimals.hashCode();
      String coingeckoId = this.coingeckoId;
      int coingeckoHash;
      // A null coingeckoId contributes 0, so rows without an id still hash without error.
      if (coingeckoId == null) {
         coingeckoHash = 0;
      } else {
         coingeckoHash = coingeckoId.hashCode();
      }

      result = ((result + decimalsHash) * 31 + coingeckoHash) * 31;
      // itemType is always 1, so this last step adds 1 to the accumulated value.
      return Integer.hashCode(this.itemType) + result;
   }

   @Override
   public String toString() {
      // Every field is printed with its name in declaration order. Null values appear as "null"
      // through StringBuilder.append.
      StringBuilder builder = (new StringBuilder("CurrencyModel(tokenAddress=")).append(this.tokenAddress).append(", isNative=").append(this.isNative).append(", icon=").append(this.icon).append(", logo=").append(this.logo).append(", title=").append(this.title).append(", valueToken=").append(this.valueToken).append(", valueName=").append(this.valueName).append(", valueUsd=").append(this.valueUsd).append(", isSelected=").append(this.isSelected).append(", coefficientUsd=").append(this.coefficientUsd).append(", decimals=").append(this.decimals).append(", coingeckoId=").append(this.coingeckoId);
      builder.append(", itemType=");
      return builder.append(this.itemType).append(")").toString();
   }
}
