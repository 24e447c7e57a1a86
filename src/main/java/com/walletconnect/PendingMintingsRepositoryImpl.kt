/*
 * Stores pending minting records through the DAO and converts between DTOs and entities field by
 * field. Records can also be purged by age.
 */
package com.walletconnect

import fenbenia.digital.data.entities.PendingMintingEntity

class PendingMintingsRepositoryImpl(val dao: PendingMintingDao) :
	BalanceRefresher {

	/**
	 * Rows are matched by wallet address, network and message hash, not by the entity id.
	 */
	override suspend fun remove(minting: PendingMintingDto) {
		dao.deleteByKey(minting.walletAddress, minting.network, minting.messageHash)
	}

	/**
	 * Each record's start time is compared with now minus 1,800,000 ms. At a time of 2,000,000, a
	 * minting started at 150,000 is removed and one started at 250,000 is kept.
	 */
	override suspend fun removeExpiredMintings() {
		val time = System.currentTimeMillis()
		// Mintings started more than 30 minutes ago are expired
		getAll().forEach { if (it.startedAt < (time - 1_800_000L)) remove(it) }
	}

	override suspend fun clearAll() {
		dao.deleteAll()
	}

	override suspend fun save(minting: PendingMintingDto) {
		dao.insert(
			PendingMintingEntity(
				walletAddress = minting.walletAddress,
				network = minting.network,
				dueToDate = minting.dueToDate,
				collectionContract = minting.collectionContract,
				welcomeContract = minting.welcomeContract,
				attachedAmount = minting.attachedAmount,
				minVenomAmount = minting.minVenomAmount,
				startedAt = minting.startedAt,
				messageHash = minting.messageHash,
				id = 0,
			)
		)
	}

	override suspend fun getAll(): List<PendingMintingDto> {
		return dao.getAll().map {
			PendingMintingDto(
				it.walletAddress,
				it.network,
				it.dueToDate,
				it.collectionContract,
				it.welcomeContract,
				it.attachedAmount,
				it.minVenomAmount,
				it.startedAt,
				it.messageHash,
			)
		}
	}
}
