/*
 * Retrofit endpoint that fetches the current wallet account as a UserDto inside a Response.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.UserDto
import retrofit2.Response
import retrofit2.http.GET

interface AccountApi {
    @GET("wallet/v0/accounts/current")
    suspend fun getCurrentAccount(): Response<UserDto>
}
