/*
 * Retrofit GET that fetches the status of one Android app version, with the version string placed
 * in the request path.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.AppVersionStatusDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppVersionApi {

    @GET("app/v0/versions/android.fenbenia/{app_version}")
    suspend fun getAppVersionStatus(@Path("app_version") appVersion: String): Response<AppVersionStatusDto>
}
