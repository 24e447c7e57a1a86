/*
 * Gson model for one entry of OpenSea event data. Each property names the JSON key it is read
 * from, and nested objects map to AssetDto, FromAccountDto, PaymentTokenDto, UserDto and
 * TransactionDto. Every property is nullable and defaults to null, so an event that lacks a key
 * keeps null there rather than failing to parse.
 */
package fenbenia.digital.data.dto.opensea

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use. The id is a BigInteger, so ids beyond the Long range still parse exactly. Prices,
 * quantity, dates and the is_private value stay as raw strings, so no numeric or date conversion
 * happens in this class.
 */
class EventDto(
    @SerializedName("id")
    var id: BigInteger? = null,

    @SerializedName("approved_account")
    var approvedAccount: String? = null,

    @SerializedName("asset")
    var asset: AssetDto? = null,

    @SerializedName("auction_type")
    var auctionType: String? = null,

    @SerializedName("bid_amount")
    var bidAmount: String? = null,

    @SerializedName("collection_slug")
    var collectionSlug: String? = null,

    @SerializedName("contract_address")
    var contactAddress: String? = null,

    @SerializedName("created_date")
    var createdDate: String? = null,

    @SerializedName("custom_event_name")
    var customEventName: String? = null,

    @SerializedName("dev_fee_payment_event")
    var devFeePaymentEvent: String? = null,

    @SerializedName("dev_seller_fee_basis_points")
    var devSellerFeeBasicPoints: Int? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("ending_price")
    var endingPrice: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("from_account")
    var fromAccount: FromAccountDto? = null,

    @SerializedName("is_private")
    var isPrivate: String? = null,

    @SerializedName("owner_account")
    var ownerAccount: String? = null,

    @SerializedName("payment_token")
    var paymentToken: PaymentTokenDto? = null,

    @SerializedName("quantity")
    var quantity: String? = null,

    @SerializedName("seller")
    var seller: UserDto? = null,

    @SerializedName("starting_price")
    var startingPrice: String? = null,

    @SerializedName("to_account")
    var toAccount: UserDto? = null,

    @SerializedName("total_price")
    var totalPrice: String? = null,

    @SerializedName("transaction")
    var transaction: TransactionDto? = null,

    @SerializedName("winner_account")
    var winnerAccount: UserDto? = null,

    @SerializedName("listing_time")
    var listingTime: String? = null,
)
