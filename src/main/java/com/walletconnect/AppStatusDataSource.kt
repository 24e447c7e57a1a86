/*
 * Fetches the status of an app version from AppVersionApi; the call goes through
 * BaseRetrofitApiDataSource's apiCall, which is given the connection state and returns a Result.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.AppVersionStatusDto

interface AppStatusDataSource {
    suspend fun getAppVersion(version: String): Result<AppVersionStatusDto>
}

class AppStatusDataSourceImpl(
    private val api: AppVersionApi,
    networkStateDataSource: AuthStateProvider
) : BaseRetrofitApiDataSource(networkStateDataSource), AppStatusDataSource {
    override suspend fun getAppVersion(version: String): Result<AppVersionStatusDto> =
        apiCall { api.getAppVersionStatus(version) }
}
