/*
 * Declares the Room operations on address book contacts in the addresses table. clearAll is the
 * only one that is not suspending.
 */
package com.walletconnect

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fenbenia.digital.data.dto.wallet.AddressBookDto

/**
 * Contacts of the address book, table addresses.
 */
@Dao
interface TokenDao {
    @Query("SELECT * FROM addresses")
    suspend fun getAllContacts(): List<AddressBookDto>

    @Insert
    suspend fun insertContact(dto: AddressBookDto): Long

    /**
     * REPLACE overwrites a contact whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceContact(dto: AddressBookDto): Long

    @Delete
    suspend fun deleteContact(dto: AddressBookDto)

    @Query("DELETE FROM addresses")
    fun clearAll()
}
