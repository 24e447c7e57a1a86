package com.walletconnect

import android.os.Parcel
import android.os.Parcelable

/** An NFT saved in a wallet collection: its contract address and token id. */
data class Nft(val nftAddress: String, val tokenId: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nftAddress)
        out.writeString(tokenId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Nft> {
            override fun createFromParcel(parcel: Parcel) = Nft(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Nft>(size)
        }
    }
}
