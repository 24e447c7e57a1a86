package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.auth.AuthTokenDto

/**
 * Suspend-style Kotlin methods. Each takes a Continuation last and may return before its result is
 * ready.
 */
interface AuthRepository {

    suspend fun clearSession()

    suspend fun addAccount(accounts: ArrayList<ApiWalletDto>, phrase: String): List<ApiWalletDto>?

    suspend fun refreshToken(phrase: String): AuthTokenDto?

    suspend fun removeAccount(): Result<Unit>
}
