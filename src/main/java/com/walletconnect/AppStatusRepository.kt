/*
 * Maps a version string to its AppStatus; the call suspends.
 */
package com.walletconnect

interface AppStatusRepository {
    suspend fun getAppVersionStatus(version: String): AppStatus
}

