package com.walletconnect

import java.net.HttpURLConnection

open class BaseRetrofitApiDataSource(
    private val networkStateDataSource: NetworkStateDataSource
) {

    private fun mapNetworkError(t: Throwable): BaseRuntimeException {
        logError(t.toErrorMessage())
        return NetworkError.Unexpected(t.toErrorMessage())
    }

    /**
     * Only the status code decides the result: 404 and 409 have their own failures, and any other
     * code is Unknown.
     */
    private fun mapServerError(dto: ServerErrorDto, statusCode: Int): Failure {
        return when (statusCode) {
            HttpURLConnection.HTTP_NOT_FOUND -> Failure.NotFound
            HttpURLConnection.HTTP_CONFLICT -> Failure.Conflict
            else -> Failure.Unknown()
        }
    }

    private fun mapServerError(errorBody: pg5?, statusCode: Int): Failure {
        // A missing or unreadable body becomes an empty string, so parsing fails and the result
        // falls back to Unknown.
        val json = errorBody?.n()?.Y()?.bufferedReader()?.readText() ?: ""

        return try {
            val dto = pn2()
                .d(ServerErrorDto::class.java, json)

            mapServerError(dto, statusCode)
        } catch (t: Exception) {
            Failure.Unknown()
        }
    }

    suspend fun <T> apiCall(call: suspend () -> og5<T>): Result<T> {
        // When offline, call is never invoked.
        if (!networkStateDataSource.isNetworkAvailable()) {
            return Result.failure(NetworkError.NoConnection())
        }

        val response = try {
            call()
        } catch (t: Throwable) {
            return Result.failure(mapNetworkError(t))
        }

        return if (response.a()) {
            // An empty body is reported as Unit
            @Suppress("UNCHECKED_CAST")
            Result.success((response.b ?: Unit) as T)
        } else {
            Result.failure(mapServerError(response.c, response.a.L))
        }
    }

    companion object
}
