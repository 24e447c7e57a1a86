/*
 * Fetches the signed-in account from the account API, with apiCall turning the call's outcome into
 * a Result.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.UserDto

interface UserDataSource {
    suspend fun fetchUser(): Result<UserDto>
}

class UserDataSourceImpl(
    private val api: AccountApi,
    networkStateDataSource: AuthStateProvider
) : BaseRetrofitApiDataSource(networkStateDataSource), UserDataSource {
    override suspend fun fetchUser(): Result<UserDto> = apiCall { api.getCurrentAccount() }
}
