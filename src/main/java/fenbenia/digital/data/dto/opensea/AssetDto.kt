/*
 * Models one asset record read from JSON through Gson field names, picks a usable media URL from
 * it, and lets it travel between Android components as a Parcelable. writeToParcel flattens the
 * fields in constructor-parameter order, and the Parcel constructor reads them back in exactly
 * that order, so the two must always change together. Nullable Int, Boolean and nested DTO fields
 * carry a leading 0/1 presence int, while strings are written directly. Nested contract,
 * collection, owner, creator and trait objects are handled by their own writeToParcel and CREATOR.
 */
package fenbenia.digital.data.dto.opensea

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AssetDto(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("num_sales") var numSales: Int? = null,
    @SerializedName("background_color") var backgroundColor: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("image_preview_url") var imagePreviewUrl: String? = null,
    @SerializedName("image_thumbnail_url") var imageThumbnailUrl: String? = null,
    @SerializedName("image_original_url") var imageOriginalUrl: String? = null,
    @SerializedName("animation_url") var animationUrl: String? = null,
    @SerializedName("animation_original_url") var animationOriginalUrl: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("external_link") var externalLink: String? = null,
    @SerializedName("asset_contract") var assetContract: AssetContractDto? = AssetContractDto(),
    @SerializedName("permalink") var permalink: String? = null,
    @SerializedName("collection") var collection: CollectionDto? = CollectionDto(),
    @SerializedName("decimals") var decimals: String? = null,
    @SerializedName("token_metadata") var tokenMetadata: String? = null,
    @SerializedName("is_nsfw") var isNsfw: Boolean? = null,
    @SerializedName("owner") var owner: OwnerDto? = OwnerDto(),
    @SerializedName("sell_orders") var sellOrders: String? = null,
    @SerializedName("creator") var creator: CreatorDto? = CreatorDto(),
    @SerializedName("traits") var traits: ArrayList<TraitDto> = arrayListOf(),
    @SerializedName("top_bid") var topBid: String? = null,
    @SerializedName("listing_date") var listingDate: String? = null,
    @SerializedName("is_presale") var isPresale: Boolean? = null,
    @SerializedName("transfer_fee_payment_token") var transferFeePaymentToken: String? = null,
    @SerializedName("transfer_fee") var transferFee: String? = null,
    @SerializedName("token_id") var tokenId: String? = null,

    ) : Parcelable {

    // Returns the first non-null of: image URL, original image URL, the contract's image URL,
    // animation URL, original animation URL. If all are null it returns an empty string. For
    // example, with only imageOriginalUrl set to "b.png" it returns "b.png". An empty but non-null
    // imageUrl still wins, because ?: only skips null.
    fun getAnyUrl(): String {
        return imageUrl ?: imageOriginalUrl ?: assetContract?.imageUrl ?: animationUrl
        ?: animationOriginalUrl ?: ""
    }

    // Returns an animation URL only when it names an mp3 or mp4 file, and null otherwise.
    fun getMediaUrl(): String? {
        // animationOriginalUrl is consulted only when animationUrl is null. So animationUrl
        // "a.gltf" with animationOriginalUrl "a.mp4" yields null.
        val url = animationUrl ?: animationOriginalUrl ?: ""

        // The suffix test is case-sensitive: "clip.mp4" matches, but "clip.MP4" and "clip.mp4?x=1"
        // do not.
        return if (url.endsWith(".mp3") || url.endsWith(".mp4"))
            url
        else null
    }

    // Arguments are evaluated left to right, so in each flag-guarded argument the presence int is
    // read first and the value int only when the flag is non-zero. Booleans come back as value !=
    // 0.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AssetContractDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CollectionDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OwnerDto.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CreatorDto.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { count ->
            ArrayList<TraitDto>(count).apply {
                // Traits are read with no per-item presence flag, matching the count-then-items
                // layout that writeToParcel emits. A count of 0 yields an empty list.
                repeat(count) { add(TraitDto.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Any reordering here must be mirrored in the Parcel constructor, or every later field will be
    // read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable non-string values are preceded by a presence flag: 0 for null, 1 otherwise
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val numSales = this.numSales
        if (numSales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numSales)
        }
        // Strings need no flag because writeString accepts null and readString returns it.
        parcel.writeString(backgroundColor)
        parcel.writeString(imageUrl)
        parcel.writeString(imagePreviewUrl)
        parcel.writeString(imageThumbnailUrl)
        parcel.writeString(imageOriginalUrl)
        parcel.writeString(animationUrl)
        parcel.writeString(animationOriginalUrl)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(externalLink)
        val assetContract = this.assetContract
        if (assetContract == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object's fields follow its flag directly, so its CREATOR must consume
            // exactly what its writeToParcel emits.
            assetContract.writeToParcel(parcel, flags)
        }
        parcel.writeString(permalink)
        val collection = this.collection
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collection.writeToParcel(parcel, flags)
        }
        parcel.writeString(decimals)
        parcel.writeString(tokenMetadata)
        val isNsfw = this.isNsfw
        if (isNsfw == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints, presence then 1 or 0. For example, false is
            // written as 1, 0, and null as a single 0.
            parcel.writeInt(if (isNsfw) 1 else 0)
        }
        val owner = this.owner
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, flags)
        }
        parcel.writeString(sellOrders)
        val creator = this.creator
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        // traits is non-nullable, so it gets a count instead of a presence flag. Two traits write
        // 2 followed by each trait's fields.
        parcel.writeInt(traits.size)
        traits.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(topBid)
        parcel.writeString(listingDate)
        val isPresale = this.isPresale
        if (isPresale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPresale) 1 else 0)
        }
        parcel.writeString(transferFeePaymentToken)
        parcel.writeString(transferFee)
        parcel.writeString(tokenId)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // mechanism looks up. newArray returns a null-filled array of the requested size.
    companion object CREATOR : Parcelable.Creator<AssetDto> {
        override fun createFromParcel(parcel: Parcel): AssetDto {
            return AssetDto(parcel)
        }

        override fun newArray(size: Int): Array<AssetDto?> {
            return arrayOfNulls(size)
        }
    }
}
