/*
 * Immutable value holding an entered amount and its equivalent amount, each with its symbol, plus
 * a crypto decimals count. Equals, hashCode and toString are value-based over all five fields.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;
import kotlin.jvm.internal.Intrinsics;

public final class EnteredValueModel {
    public final BigInteger cryptoDecimals;
    public final BigDecimal equivalentValue;
    public final BigDecimal etValue;
    public final String etSymbol;
    public final String equivalentSymbol;

    public EnteredValueModel(BigDecimal etValue, BigDecimal equivalentValue, String etSymbol, String equivalentSymbol, BigInteger cryptoDecimals) {
        // Only the two symbols and cryptoDecimals are null-checked. etValue and equivalentValue
        // may be null, which equals, hashCode and toString all tolerate.
        Intrinsics.checkNotNullParameter(etSymbol, "etSymbol");
        Intrinsics.checkNotNullParameter(equivalentSymbol, "equivalentSymbol");
        Intrinsics.checkNotNullParameter(cryptoDecimals, "cryptoDecimals");
        this.etValue = etValue;
        this.equivalentValue = equivalentValue;
        this.etSymbol = etSymbol;
        this.equivalentSymbol = equivalentSymbol;
        this.cryptoDecimals = cryptoDecimals;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnteredValueModel)) {
            return false;
        }
        EnteredValueModel enteredValueModel = (EnteredValueModel) obj;
        // BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make two models
        // unequal even when every other field matches.
        if (!Intrinsics.areEqual(this.etValue, enteredValueModel.etValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.equivalentValue, enteredValueModel.equivalentValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.etSymbol, enteredValueModel.etSymbol)) {
            return false;
        }
        return Intrinsics.areEqual(this.equivalentSymbol, enteredValueModel.equivalentSymbol) && Intrinsics.areEqual(this.cryptoDecimals, enteredValueModel.cryptoDecimals);
    }

    public final int hashCode() {
        // Objects.hash uses the same five fields as equals, which keeps the hashes of equal models
        // equal; a null field hashes as 0.
        return java.util.Objects.hash(this.etValue, this.equivalentValue, this.etSymbol, this.equivalentSymbol, this.cryptoDecimals);
    }

    public final String toString() {
        return "EnteredValueModel(etValue=" + this.etValue + ", equivalentValue=" + this.equivalentValue + ", etSymbol=" + this.etSymbol + ", equivalentSymbol=" + this.equivalentSymbol + ", cryptoDecimals=" + this.cryptoDecimals + ")";
    }
}
