/*
 * Wraps suspend Retrofit calls into Kotlin Result values. apiCall first asks the AuthStateProvider
 * whether the device is online and fails with NetworkError.NoConnection if it is not, and only
 * then runs the call. A thrown exception is logged and turned into NetworkError.Unexpected. A
 * non-2xx response has its error body read as JSON and is mapped by HTTP status to a Failure.
 */
package com.walletconnect

import kotlin.Unit
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

open class BaseRetrofitApiDataSource(
    private val networkStateDataSource: AuthStateProvider
) {

    private fun mapNetworkError(t: Throwable): BaseRuntimeException {
        logError(t.toString())
        return NetworkError.Unexpected(t.toString())
    }

    private fun mapServerError(dto: ServerErrorDto, statusCode: Int): Failure {
        return when (statusCode) {
            // Only 404 and 409 get their own Failure; any other status, for example 500, becomes
            // Failure.Unknown.
            HttpURLConnection.HTTP_NOT_FOUND -> Failure.NotFound
            HttpURLConnection.HTTP_CONFLICT -> Failure.Conflict
            else -> Failure.Unknown()
        }
    }

    private fun mapServerError(errorBody: ResponseBody?, statusCode: Int): Failure {
        val json = errorBody?.source()?.inputStream()?.bufferedReader()?.readText() ?: ""

        return try {
            val dto = Gson()
                .fromJson(json, ServerErrorDto::class.java)

            mapServerError(dto, statusCode)
        } catch (t: Exception) {
            Failure.Unknown()
        }
    }

    suspend fun <T> apiCall(call: suspend () -> Response<T>): Result<T> {
        if (!networkStateDataSource.isOnline()) {
            return Result.failure(NetworkError.NoConnection())
        }

        val response = try {
            call()
        } catch (t: Throwable) {
            return Result.failure(mapNetworkError(t))
        }

        return if (response.isSuccessful) {
            // An empty body is reported as Unit
            @Suppress("UNCHECKED_CAST")
            Result.success((response.body() ?: Unit) as T)
        } else {
            Result.failure(mapServerError(response.errorBody(), response.code()))
        }
    }

    companion object
}
