package com.walletconnect

import fenbenia.digital.data.dto.walletConnect.SessionInfoDto
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto
import fenbenia.digital.data.entities.WalletEntity
import kotlinx.coroutines.flow.MutableSharedFlow

interface WalletConnectRepository {
    fun storeSession(requestId: String, sessionTopic: String)
    fun onSessionRequest(sessionRequest: com.walletconnect.web3.wallet.client.b.k, verifyContext: com.walletconnect.web3.wallet.client.b.n )
    fun onSessionProposal(sessionProposal: com.walletconnect.web3.wallet.client.b.j, verifyContext: com.walletconnect.web3.wallet.client.b.n )
    fun onSessionDelete(sessionDelete: com.walletconnect.web3.wallet.client.b.h)
    fun onSessionUpdateResponse(sessionUpdateResponse: com.walletconnect.web3.wallet.client.b.l)
    fun onConnectionStateChange(state: com.walletconnect.web3.wallet.client.b.b_2)
    fun onSessionSettleResponse(settleSessionResponse: com.walletconnect.web3.wallet.client.b.m)
    fun onAuthRequest(authRequest: com.walletconnect.web3.wallet.client.b.a, verifyContext: com.walletconnect.web3.wallet.client.b.n )
    fun onError(error: com.walletconnect.web3.wallet.client.b.c)
    suspend fun requestSignature(list: List<String>, address: String, sessionNamespacesSource: () -> Unit, chainsCallback: () -> Unit )
    fun connectWallet(s: String, sessionTopic: String, lg: () -> Unit)
    fun approveSessionRequest(dto: WalletConnectSessionRequestDto, xm: SessionRejectCallback)
    fun rejectSessionRequest(dto: WalletConnectSessionRequestDto, a1: ApproveParams)
    fun getActiveSessions(): ArrayList<SessionInfoDto>
    fun removeSession(url: String)
    fun restoreSessions(walletsList: ArrayList<WalletEntity>)
    fun getEvents(): MutableSharedFlow<WalletConnectEvent>
    fun disconnect(topic: String, callback: (() -> Unit)?, callbackError: ((Throwable) -> Unit)?)
    suspend fun invokeRequestForTopic(s: String): Boolean
}

