/*
 * Parcelable token that a dApp asks to add, written to and read from the parcel by hand, one field
 * at a time.
 */
package com.walletconnect

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/** A token a dApp asks to add (wallet_watchAsset, Venom addAsset), as the add-token screen shows it. */
data class Transaction2(
    val address: String,
    val symbol: String,
    val decimals: Int,
    val logo: String? = null,
    val name: String? = null,
    val balance: BigDecimal,
    val price: BigDecimal? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order. createFromParcel must read them back in the same
     * order and with the same types, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(symbol)
        dest.writeInt(decimals)
        dest.writeString(logo)
        dest.writeString(name)
        // BigDecimal has no typed parcel method, so balance and price travel as Serializable;
        // price may be null.
        dest.writeSerializable(balance)
        dest.writeSerializable(price)
    }

    companion object CREATOR : Parcelable.Creator<Transaction2> {
        /**
         * address and symbol are non-null, so !! throws if the parcel holds null in either place.
         */
        override fun createFromParcel(source: Parcel) = Transaction2(
            source.readString()!!, source.readString()!!, source.readInt(), source.readString(), source.readString(),
            source.readSerializable() as BigDecimal, source.readSerializable() as BigDecimal?,
        )

        override fun newArray(size: Int) = arrayOfNulls<Transaction2>(size)
    }
}
