package com.walletconnect

import fenbenia.digital.data.dto.auth.UserDto

interface AccountApi {
    /**
     * Suspends until the current account is fetched, wrapped in ApiResponse.
     */
    @GET("wallet/v0/accounts/current")
    suspend fun getCurrentAccount(): ApiResponse<UserDto>
}
