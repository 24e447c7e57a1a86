/*
 * Declares Retrofit suspend endpoints for the wallet account. Sign-in and sign-up each pair a PUT
 * on a path, which returns a NonceDto, with a POST on the same path, which returns an
 * AuthTokenDto. A DELETE removes the current account. Every call returns the raw Response, so
 * callers must check its success and body themselves.
 */
package com.walletconnect

import kotlin.Unit
import fenbenia.digital.data.dto.auth.AuthSubscribeDto
import fenbenia.digital.data.dto.auth.AuthTokenDto
import fenbenia.digital.data.dto.auth.NonceDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthService {

    /**
     * Deletes the signed-in account; the body carries no data, so only the response outcome is
     * meaningful.
     */
    @DELETE("wallet/v0/accounts/current")
    suspend fun current(): Response<Unit>

    @POST("wallet/v0/accounts/signin/native")
    suspend fun signIn(
        @Body json: HashMap<String, String?>
    ): Response<AuthTokenDto>

    @PUT("wallet/v0/accounts/signin/native")
    suspend fun signInNonce(
        @Body json: HashMap<String, String?>
    ): Response<NonceDto>

    /**
     * Unlike the other writes, sign-up sends a typed AuthSubscribeDto rather than a string map.
     */
    @POST("wallet/v0/accounts/signup")
    suspend fun signUp(
        @Body subscribeDto: AuthSubscribeDto
    ): Response<AuthTokenDto>

    @PUT("wallet/v0/accounts/signup")
    suspend fun signUpNonce(
        @Body json: HashMap<String, String?>
    ): Response<NonceDto>
}
