/*
 * Carries a chain request through a Parcel. writeToParcel and createFromParcel must keep the same
 * order: the chain id as a Serializable, the name, three string lists, then a 0 or 1 flag and,
 * only after a 1, the currency's name, symbol and decimals. The flag lets a null currency come
 * back as null, and a null list returns null from createStringArrayList.
 */
package com.walletconnect

import android.os.Parcel
import android.os.Parcelable
import fenbenia.digital.data.dto.browser.results.NativeCurrencyDto
import java.math.BigInteger

/** A chain a dApp asks to add (wallet_addEthereumChain), as the request screens show it. */
class AddEthChainModel(
    val chainId: BigInteger?,
    val name: String?,
    val rpcUrls: List<String>?,
    val blockExplorerUrls: List<String>?,
    val iconUrls: List<String>?,
    val currency: NativeCurrencyDto?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(chainId)
        dest.writeString(name)
        dest.writeStringList(rpcUrls)
        dest.writeStringList(blockExplorerUrls)
        dest.writeStringList(iconUrls)
        dest.writeInt(if (currency == null) 0 else 1)
        // decimals goes through writeValue, so a null Int survives and readValue hands it back for
        // the nullable cast.
        currency?.run { dest.writeString(name); dest.writeString(symbol); dest.writeValue(decimals) }
    }

    companion object CREATOR : Parcelable.Creator<AddEthChainModel> {
        override fun createFromParcel(source: Parcel) = AddEthChainModel(
            source.readSerializable() as BigInteger?, source.readString(), source.createStringArrayList(),
            source.createStringArrayList(), source.createStringArrayList(),
            if (source.readInt() == 0) null else NativeCurrencyDto(source.readString(), source.readString(), source.readValue(null) as Int?),
        )

        override fun newArray(size: Int) = arrayOfNulls<AddEthChainModel>(size)
    }
}
