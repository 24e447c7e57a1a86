/*
 * Holds an EVM-style fee: base gas, gas limit and miner tip as whole-unit BigIntegers. The model
 * derives the maximum fee in ETH and in gwei and scales itself by a priority. It also converts the
 * values to token amounts for a network and travels through Android Parcels. applyPriority builds
 * a new instance rather than changing this one. equals and hashCode both cover all three fields.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gas fee parameters: base gas, gas limit and miner tip.
 */
public final class GasModel implements Parcelable {
    public final BigInteger baseGas;
    /**
     * The only mutable field; it is still part of equals and hashCode, so changing it while the
     * instance is stored in a hash set breaks lookups.
     */
    public BigInteger gasLimit;
    public final BigInteger minerTip;

    public GasModel(BigInteger baseGas, BigInteger gasLimit, BigInteger minerTip){
        Intrinsics.checkNotNullParameter(baseGas, "baseGas");
        Intrinsics.checkNotNullParameter(gasLimit, "gasLimit");
        Intrinsics.checkNotNullParameter(minerTip, "minerTip");
        this.baseGas = baseGas;
        this.gasLimit = gasLimit;
        this.minerTip = minerTip;
    }


    // Bits of defaults choose which values are replaced by zero.
    public GasModel(BigInteger baseGas, BigInteger gasLimit, int defaults) {
        // Bit 1 zeroes baseGas, bit 2 gasLimit and bit 4 minerTip; the no-arg constructor passes
        // 7, so all three become zero.
        if ((defaults & 1) != 0) {
            baseGas = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(baseGas, "ZERO");
        }

        if ((defaults & 2) != 0) {
            gasLimit = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(gasLimit, "ZERO");
        }

        // minerTip has no parameter, so only bit 4 gives it a value; the null checks below reject
        // anything still null.
        BigInteger minerTip = null;
        if ((defaults & 4) != 0) {
            minerTip = BigInteger.ZERO;
            Intrinsics.checkNotNullExpressionValue(minerTip, "ZERO");
        }

        Intrinsics.checkNotNullParameter(baseGas, "baseGas");
        Intrinsics.checkNotNullParameter(gasLimit, "gasLimit");
        Intrinsics.checkNotNullParameter(minerTip, "minerTip");
        this.baseGas = baseGas;
        this.gasLimit = gasLimit;
        this.minerTip = minerTip;
    }

    /**
     * Max fee is (baseGas + minerTip) × gasLimit, in wei, divided by 10^18. Example: (20e9 + 2e9)
     * × 21000 = 462e12 wei gives 0.000462.
     */
    public BigDecimal getMaxFeeEth() {
        BigInteger var1 = this.baseGas.add(this.minerTip);
        Intrinsics.checkNotNullExpressionValue(var1, "this.add(other)");
        var1 = var1.multiply(this.gasLimit);
        Intrinsics.checkNotNullExpressionValue(var1, "baseGas.plus(minerTip)).multiply(gasLimit)");
        // Dividing by a power of ten always gives an exact result, so divide without a rounding
        // mode cannot throw. The value is then rounded to 6 places, trailing zeros are dropped and
        // toPlainString avoids exponent notation.
        String var3 = (new BigDecimal(var1)).divide(BigDecimal.valueOf(1000000000000000000L)).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        Intrinsics.checkNotNullExpressionValue(var3, "getMaxFee().toBigDecimal…ngZeros().toPlainString()");
        return new BigDecimal(var3);
    }

    public BigInteger getMaxFeeGwei() {
        BigInteger var1 = this.baseGas.add(this.minerTip);
        Intrinsics.checkNotNullExpressionValue(var1, "this.add(other)");
        // divide with a rounding mode keeps the dividend's scale of 0, so the result is already a
        // whole number rounded half up, e.g. 22,500,000,000 wei becomes 23 gwei. The FLOOR step
        // then has nothing to drop.
        var1 = (new BigDecimal(var1)).divide(BigDecimal.valueOf(1000000000L), RoundingMode.HALF_UP).setScale(0, RoundingMode.FLOOR).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(var1, "baseGas.plus(minerTip)).…ode.FLOOR).toBigInteger()");
        return var1;
    }

    /**
     * Scales each value and rounds it half up to a whole number. Example: baseGas 100 with a fee
     * scale of 1.5 becomes 150. eip1559 chooses the London or the legacy fee scale.
     */
    public GasModel applyPriority(PriorityEnum priority, boolean eip1559, boolean isNested) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        BigDecimal feeScale = new BigDecimal(String.valueOf(eip1559 ? priority.getGasScaleLondon() : priority.getGasScaleLegacy()));
        // Nested calls keep the gas limit unchanged, since a scale of 1.0 multiplies it by one.
        double limitScale = isNested ? 1.0D : priority.getGasLimitScale();
        BigInteger newGas = (new BigDecimal(this.baseGas)).multiply(feeScale).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(newGas, "baseGas.toBigDecimal().m…e.HALF_UP).toBigInteger()");
        BigInteger newLimit = (new BigDecimal(this.gasLimit)).multiply(new BigDecimal(limitScale)).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(newLimit, "gasLimit.toBigDecimal().…e.HALF_UP).toBigInteger()");
        BigInteger newTip = (new BigDecimal(this.minerTip)).multiply(new BigDecimal(String.valueOf(priority.getMinerTipScale()))).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(newTip, "minerTip.toBigDecimal().…e.HALF_UP).toBigInteger()");
        return new GasModel(newGas, newLimit, newTip);
    }

    /**
     * Converts each value with the network's decimal count through toTokenAmount, in the order
     * base gas, gas limit, tip.
     */
    public kotlin.Triple<BigDecimal, BigDecimal, BigDecimal> toDecimals(NetworkTypeEnum network) {
        Intrinsics.checkNotNullParameter(network, "network");
        return new kotlin.Triple<>(BigDecimalExtensionsKt.toTokenAmount(new BigDecimal(this.baseGas), network.getDecimals()), BigDecimalExtensionsKt.toTokenAmount(new BigDecimal(this.gasLimit), network.getDecimals()), BigDecimalExtensionsKt.toTokenAmount(new BigDecimal(this.minerTip), network.getDecimals()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the read order in GasModelCreator.
        out.writeSerializable(this.baseGas);
        out.writeSerializable(this.gasLimit);
        out.writeSerializable(this.minerTip);
    }
    public GasModel() {
        this((BigInteger)null, (BigInteger)null, 7);

    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GasModel)) {
            return false;
        } else {
            GasModel var2 = (GasModel)other;
            if (!Intrinsics.areEqual(this.baseGas, var2.baseGas)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gasLimit, var2.gasLimit)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.minerTip, var2.minerTip);
            }
        }
    }

    @Override
    public int hashCode() {
        return ((this.baseGas.hashCode() * 31 + this.gasLimit.hashCode()) * 31 + this.minerTip.hashCode());
    }



    @Override
    public String toString() {
        return "GasModel(baseGas=" + this.baseGas + ", gasLimit=" + this.gasLimit + ", minerTip=" + this.minerTip + ')';
    }

    public static final class GasModelCreator implements Parcelable.Creator {

        @Override
        public GasModel createFromParcel(Parcel parcel){
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the three values in the same order writeToParcel wrote them.
            return new GasModel((BigInteger) parcel.readSerializable(), (BigInteger) parcel.readSerializable(),
                    (BigInteger) parcel.readSerializable());
        }

        @Override
        public GasModel[] newArray(int size) {
            return new GasModel[size];
        }
    }

    /**
     * Creator that Android's Parcel uses to rebuild GasModel instances.
     */
    public static final Parcelable.Creator<GasModel> CREATOR = new GasModelCreator();


}
