package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.auth.AuthSubscribeDto
import fenbenia.digital.data.dto.auth.AuthTokenDto
import fenbenia.digital.data.dto.auth.NonceDto

/**
 * Each suspending call reports success or failure through its Result.
 */
interface AuthRepository2 {
   suspend fun removeAccount(): Result<Unit>

   suspend fun signIn(address: String): Result<NonceDto>

   /**
    * Sign-in is two steps: first a nonce is fetched for the address, then the signature is
    * exchanged for a token.
    */
   suspend fun signInSubscribeNonce(sessionId: String, signedNonce: String): Result<AuthTokenDto>

   suspend fun signUp(address: String): Result<NonceDto>

   suspend fun signUpSubscribeNonce(dto: AuthSubscribeDto): Result<AuthTokenDto>
}
