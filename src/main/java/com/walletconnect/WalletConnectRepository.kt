/*
 * Declares the WalletConnect operations the screens call: pairing, signing, approving or rejecting
 * session requests, and listing, removing, restoring and disconnecting sessions. Most outcomes
 * come back through callback lambdas rather than return values.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.walletConnect.SessionInfoDto
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto
import fenbenia.digital.data.entities.WalletEntity
import kotlinx.coroutines.flow.MutableSharedFlow

interface WalletConnectRepository {
    fun storeSession(requestId: String, sessionTopic: String)
    suspend fun requestSignature(list: List<String>, address: String, sessionNamespacesSource: () -> Unit, chainsCallback: () -> Unit )
    fun connectWallet(s: String, sessionTopic: String, lg: () -> Unit)
    fun approveSessionRequest(dto: WalletConnectSessionRequestDto, a1: () -> Unit)
    fun rejectSessionRequest(dto: WalletConnectSessionRequestDto, xm: () -> Unit)
    fun getActiveSessions(): ArrayList<SessionInfoDto>
    fun removeSession(url: String)
    fun restoreSessions(walletsList: ArrayList<WalletEntity>)
    /**
     * The flow is mutable, so anyone holding it can emit as well as collect.
     */
    fun getEvents(): MutableSharedFlow<WalletConnectEvent>
    /**
     * Both callbacks are nullable, so a caller may skip success or failure handling.
     */
    fun disconnect(topic: String, callback: (() -> Unit)?, callbackError: ((Throwable) -> Unit)?)
    suspend fun invokeRequestForTopic(s: String): Boolean
}

