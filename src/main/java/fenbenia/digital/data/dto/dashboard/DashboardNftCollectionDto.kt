/*
 * Dashboard collection metadata; every field defaults to an empty string rather than null.
 */
package fenbenia.digital.data.dto.dashboard

class DashboardNftCollectionDto(
    val imageUrl: String = "",
    val name: String = "",
    val collectionAddress: String = "",
    val description: String = "",
    val symbol: String = "",
    val slug: String = ""
)
