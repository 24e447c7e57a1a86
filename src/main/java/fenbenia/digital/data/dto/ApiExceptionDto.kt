/*
 * Bundles a request's URL, code, headers and both bodies, immutably.
 */
package fenbenia.digital.data.dto

class ApiExceptionDto(
    val url: String,
    val code: Int,
    val requestBody: String,
    val headers: String,
    val responseBody: String
)
