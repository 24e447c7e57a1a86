/*
 * Implements the address-book interface by handing each call straight to the injected TokenDao.
 * getAll copies the DAO result into a List, and clear is the only non-suspending operation.
 */
package com.walletconnect

import fenbenia.digital.data.dto.wallet.AddressBookDto

class ContactRepositoryImpl(
    private val dao: TokenDao
) : AddressBookDao {
    override suspend fun getAll(): List<AddressBookDto> =
        dao.getAllContacts().toList()

    override suspend fun insert(dto: AddressBookDto): Long =
        dao.insertContact(dto)

    override suspend fun delete(dto: AddressBookDto) =
        dao.deleteContact(dto)

    override fun clear() =
        dao.clearAll()

    override suspend fun insertOrReplace(dto: AddressBookDto): Long =
        dao.insertOrReplaceContact(dto)
}
