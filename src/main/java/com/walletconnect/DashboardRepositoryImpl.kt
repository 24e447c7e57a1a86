package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum
import fenbenia.digital.data.entities.CollectionSettingEntity

class DashboardRepositoryImpl(
    private val api: RemoteDataSource,
    private val cache: RemoteItemApi,
    private val localStorage: LocalStorage,
    private val collectionDao: CollectionSettingDao
) : DashboardRepository {

    /**
     * The settings this instance has written or read back; a name with no saved row is inserted
     * as a new one.
     */
    private val collectionSettings = ArrayList<CollectionSettingEntity>()

    /** The cached setting's index, or -1; a row saved by an earlier run is read into the cache first. */
    private suspend fun cachedIndex(name: String): Int {
        if (collectionSettings.none { it.id == name }) collectionDao.find(name)?.let { collectionSettings.add(it) }
        return collectionSettings.indexOfFirst { it.id == name }
    }

    override suspend fun fetchSessionState() =
        localStorage.isMnemonicFixPending()

    override suspend fun markOnboardingShown() = localStorage.setOnboardingCompleted()

    override suspend fun clearStorage() {
        localStorage.clear()
    }

    override suspend fun renameCollection(oldName: String, newName: String): Result<Unit> =
        api.renameCollection(oldName, newName)

    override suspend fun removeCollection(name: String): Result<Unit> =
        api.removeCollection(name)

    override suspend fun changeCollectionAppearance(
        name: String,
        appearance: CollectionAppearanceEnum
    ) {
        // Update the saved setting if present, otherwise persist a new one and cache it with its row id.
        val index = cachedIndex(name)
        if (index >= 0) {
            collectionSettings[index] = collectionSettings[index].copy(viewType = appearance.value)
            collectionDao.update(collectionSettings[index])
        } else {
            val newEntity = CollectionSettingEntity(id = name, isHidden = false, viewType = appearance.value)
            val rowId = collectionDao.insert(newEntity)
            // The cached copy carries the returned row id, so a later update for this name goes to
            // the same row.
            collectionSettings.add(newEntity.copy(rawId = rowId))
        }
    }

    override suspend fun updateCollectionFlag(name: String, hidden: Boolean) {
        val index = cachedIndex(name)
        if (index >= 0) {
            collectionSettings[index] = collectionSettings[index].copy(isHidden = hidden)
            collectionDao.update(collectionSettings[index])
        } else {
            // A collection first seen when its flag changes gets the small horizontal appearance
            // by default.
            val newEntity = CollectionSettingEntity(
                id = name,
                isHidden = hidden,
                viewType = CollectionAppearanceEnum.SMALL_HORIZONTAL_TYPE.value
            )
            val rowId = collectionDao.insert(newEntity)
            collectionSettings.add(newEntity.copy(rawId = rowId))
        }
    }
}
