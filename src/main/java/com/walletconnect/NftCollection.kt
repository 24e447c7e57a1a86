/*
 * Carries a collection's image, name, address, slug and symbol, and makes them Parcelable by hand
 * so the collection can travel in bundles and arguments.
 */
package com.walletconnect

import android.os.Parcel
import android.os.Parcelable

/** The collection an NftItem belongs to. */
/** symbol: the collection's own symbol (Venom collections give one). */
data class NftCollection @JvmOverloads constructor(
    val image: String, val name: String, val address: String, val slug: String, val symbol: String = "",
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The fields are written in constructor order, and createFromParcel reads them back in that
     * same order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(name)
        out.writeString(address)
        out.writeString(slug)
        out.writeString(symbol)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NftCollection> {
            override fun createFromParcel(parcel: Parcel) =
                NftCollection(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<NftCollection>(size)
        }
    }
}
