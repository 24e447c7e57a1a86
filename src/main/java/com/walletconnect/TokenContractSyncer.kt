/*
 * Base for keeping token contract records and looking them up by address and network. The only
 * concrete step, updateTokenContracts, runs fetchTokenContracts first and then saves the given
 * list.
 */
package com.walletconnect

import java.util.ArrayList

import fenbenia.digital.data.dto.auth.TokenContractEntity

abstract class TokenContractSyncer {

    abstract suspend fun fetchTokenContracts()

    /**
     * The given list is saved after the fetch finishes; nothing returned by the fetch is used
     * here.
     */
    open suspend fun updateTokenContracts(list: ArrayList<TokenContractEntity>) {
        fetchTokenContracts()
        saveTokenContracts(list)
    }

    abstract suspend fun saveTokenContracts(remoteData: List<TokenContractEntity>)
    /**
     * Name and symbol lookups return a non-null String.
     */
    abstract suspend fun getTokenName(address: String, network: String): String
    abstract suspend fun getTokenSymbol(address: String, network: String): String
    abstract suspend fun getTokenContract(address: String, network: String): TokenContractEntity?
    abstract suspend fun getAllTokenContracts(): List<TokenContractEntity>
    abstract suspend fun getTokenContractsInfo(query: String): List<TokenContractEntity>
}
