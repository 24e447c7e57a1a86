/*
 * Maps a contract's external link URLs from JSON through Gson and lets them pass between Android
 * components as a Parcelable. writeToParcel writes the nine strings in a fixed order, and Creator
 * reads them back in that same order, because a Parcel stores no field names.
 */
package fenbenia.digital.data.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractLinksDto(
    @SerializedName("coingecko_url")
    val coingeckoUrl: String? = null,
    @SerializedName("official_website")
    val officialWebsite: String? = null,
    @SerializedName("official_forum")
    val officialForum: String? = null,
    @SerializedName("telegram")
    val telegram: String? = null,
    @SerializedName("twitter")
    val twitter: String? = null,
    @SerializedName("reddit")
    val reddit: String? = null,
    @SerializedName("discord")
    val discord: String? = null,
    @SerializedName("github")
    val github: String? = null,
    @SerializedName("bitbucket")
    val bitbucket: String? = null,
): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coingeckoUrl)
        out.writeString(officialWebsite)
        out.writeString(officialForum)
        out.writeString(telegram)
        out.writeString(twitter)
        out.writeString(reddit)
        out.writeString(discord)
        out.writeString(github)
        out.writeString(bitbucket)
    }

    class Creator : Parcelable.Creator<ContractLinksDto> {
        override fun createFromParcel(parcel: Parcel): ContractLinksDto {
            return ContractLinksDto(
                coingeckoUrl = parcel.readString(),
                officialWebsite = parcel.readString(),
                officialForum = parcel.readString(),
                telegram = parcel.readString(),
                twitter = parcel.readString(),
                reddit = parcel.readString(),
                discord = parcel.readString(),
                github = parcel.readString(),
                bitbucket = parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ContractLinksDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContractLinksDto> = Creator()
    }

}
