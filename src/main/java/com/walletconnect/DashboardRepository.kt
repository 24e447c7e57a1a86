/*
 * Contract for the dashboard's suspend storage operations; renaming and removing a collection
 * report success or failure as a Result, while appearance, hidden flag and onboarding changes
 * return nothing.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum

interface DashboardRepository {
    suspend fun fetchSessionState(): Boolean
    suspend fun clearStorage()
    suspend fun renameCollection(oldName: String, newName: String): Result<Unit>
    suspend fun removeCollection(name: String): Result<Unit>
    suspend fun changeCollectionAppearance(name: String, appearance: CollectionAppearanceEnum )
    suspend fun updateCollectionFlag(name: String, hidden: Boolean)
    suspend fun markOnboardingShown()
}

