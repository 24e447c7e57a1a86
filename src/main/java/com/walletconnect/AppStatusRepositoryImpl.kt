/*
 * Maps the status string returned for a version to an AppStatus; a failed lookup, a null status or
 * an unrecognised string gives Unknown.
 */
package com.walletconnect

class AppStatusRepositoryImpl(
    private val dataSource: AppStatusDataSource
) : AppStatusRepository {

    override suspend fun getAppVersionStatus(version: String): AppStatus = when (dataSource.getAppVersion(version).getOrNull()?.status) {
        "outdated" -> AppStatus.Outdated
        "actual" -> AppStatus.Actual
        "deprecated" -> AppStatus.Deprecated
        else -> AppStatus.Unknown
    }
}
