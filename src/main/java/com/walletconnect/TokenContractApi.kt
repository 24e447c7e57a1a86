/*
 * Declares Retrofit endpoints for token contracts. Each is a suspend call returning a Response
 * wrapper, so callers read the status and body themselves. When a nullable filter is null,
 * Retrofit omits that query parameter.
 */
package com.walletconnect

import fenbenia.digital.data.dto.auth.SupportedTokenContractsDto
import fenbenia.digital.data.dto.auth.TokenContractDto
import retrofit2.Response as ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TokenContractApi {
   @GET("token/v0/public/erc20contracts/details/{id}")
   suspend fun getTokenContractDetails(@Path("id") id : String) : ApiResponse<TokenContractDto>

   @GET("token/v0/accounts/current/tokens/contracts")
   suspend fun getSupportedTokenContracts(
      @Query("filter[address]") address : String,
      @Query("filter[network]") filter : String?
   ): ApiResponse<SupportedTokenContractsDto>

   @GET("token/v0/public/erc20contracts/available")
   suspend fun getAvailableTokenContracts(@Query("filter[network]") filter : String?) : ApiResponse<List<TokenContractDto>>
}
