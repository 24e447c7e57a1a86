package fenbenia.digital.data.entities

/**
 * A minting waiting for its collection, table pendingMinting; messageHash may be null.
 */
data class PendingMintingEntity(
    val walletAddress: String,
    val network: String,
    val dueToDate: Long,
    val collectionContract: String,
    val welcomeContract: String,
    val attachedAmount: Long,
    val minVenomAmount: Long,
    val startedAt: Long,
    val messageHash: String?,
    val id: Long = 0,
)
