/*
 * Parcelable value object for a transaction request. from, to and value must be non-null, while
 * nonce, the gas fields, data and simulated may be null. writeToParcel and
 * ParcelCreator.createFromParcel must use the same field order, with simulated written as a
 * presence int followed by its value.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionData implements Parcelable {

    public final String from;
    public final String to;
    public final BigInteger nonce;
    public final BigInteger gasLimit;
    public final BigInteger gasPrice;
    public final BigInteger maxFeePerGas;
    public final String data;
    public final BigInteger value;
    public final Boolean simulated;

    public TransactionData(String from, String to, BigInteger nonce, BigInteger gasLimit, BigInteger gasPrice, BigInteger maxFeePerGas, String data, BigInteger value, Boolean simulated) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(value, "value");
        this.from = from;
        this.to = to;
        this.nonce = nonce;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
        this.maxFeePerGas = maxFeePerGas;
        this.data = data;
        this.value = value;
        this.simulated = simulated;
    }

    /** The amount the request moves: its value. */
    public final BigInteger getAmount() {
        return this.value;
    }

    public TransactionData(String from, String to, BigInteger nonce, BigInteger gasLimit, BigInteger gasPrice, BigInteger maxFeePerGas, String data, BigInteger value, Boolean simulated, int i) {
        // Each mask bit replaces one argument with null: 4 for nonce, 8 for gasLimit, 16 for
        // gasPrice, 32 for maxFeePerGas and 256 for simulated. For example, i = 12 clears nonce
        // and gasLimit and passes the others through; data is never cleared.
        this(from, to, (i & 4) != 0 ? null : nonce, (i & 8) != 0 ? null : gasLimit, (i & 16) != 0 ? null : gasPrice, (i & 32) != 0 ? null : maxFeePerGas, data, value, (i & 256) != 0 ? null : simulated);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.from);
        out.writeString(this.to);
        out.writeSerializable(this.nonce);
        out.writeSerializable(this.gasLimit);
        out.writeSerializable(this.gasPrice);
        out.writeSerializable(this.maxFeePerGas);
        out.writeString(this.data);
        out.writeSerializable(this.value);
        // A leading 0 stands for null. Otherwise a 1 is followed by 1 for true or 0 for false.
        if (this.simulated == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.simulated.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Android finds the creator through this field name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<TransactionData> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote the fields.
            return new TransactionData(
                    parcel.readString(), parcel.readString(),
                    (BigInteger) parcel.readSerializable(), (BigInteger) parcel.readSerializable(),
                    (BigInteger) parcel.readSerializable(), (BigInteger) parcel.readSerializable(),
                    parcel.readString(), (BigInteger) parcel.readSerializable(),
                    parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives an array of the right element type, with every slot null.
            return new TransactionData[size];
        }
    }
}
