package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.wallet.PriorityEnum

class GasAndTimeWorker(
    private val viewModel: TransferRequestViewModel
) {

  /**
   * Recomputes the fee state for the transfer. It returns early, leaving fees and the send flag
   * untouched, when no gas fee or no wallet is available.
   */
  suspend fun run() {
      // Use the cached gas fee for custom priority, otherwise load it
      val gasFee = viewModel.customGasFee
          ?.takeIf { viewModel.priority == PriorityEnum.CUSTOM }
          ?: viewModel.loadGasFees()
          ?: run {
              // Load state is cleared on this path as well, because the end of the method is never
              // reached.
              viewModel.clearGasState()
              return
          }
      // Check if coroutine is still active before UI updates
      if (!currentCoroutineContext().isActive) return
      // Cached so that a later run with CUSTOM priority reuses this fee instead of loading it
      // again.
      viewModel.customGasFee = gasFee
      val wallet = viewModel.mutableSelectedWallet.value ?: run {
          viewModel.clearGasState()
          return
      }
      val type = viewModel.provider
      val networkType = wallet.network
      val fee = if (type == AddressTypeEnum.EVM) {
         gasFee.calculateFee()
      } else {
          BigDecimal(gasFee.baseGas).toTokenAmount(networkType.decimals)
      }
      // A zero coin price gives a zero USD fee
      val currencyRate = wallet.priceForCoin?.takeUnless { it == BigDecimal.valueOf(0) }
      val usdFee = currencyRate?.multiply(fee) ?: BigDecimal.ZERO
      val amount = BigDecimal(viewModel.getRequestModel().amount).toTokenAmount(networkType.decimals)
      var feeVenom: BigDecimal? = null
      var usdFeeVenom: BigDecimal? = null
      // Refundable fee applies to Venom token transfers
      if (viewModel.provider == AddressTypeEnum.VENOM && !viewModel.getTokenAddress().isNullOrEmpty()) {
          // A missing or empty refundableFee falls back to gasFee.gasLimit. A non-numeric string
          // makes BigInteger throw NumberFormatException.
          val refundableFee = viewModel.refundableFee
                  ?.takeIf { it.isNotEmpty() }
                  ?.let { BigInteger(it) }
                  ?: gasFee.gasLimit
          feeVenom = BigDecimal(refundableFee).toTokenAmount(networkType.decimals)
          usdFeeVenom = feeVenom?.let { currencyRate?.multiply(it) } ?: BigDecimal.ZERO
      }
      // Token transfers add only feeVenom, or zero when it is unset. Coin transfers add the
      // amount: a fee of 0.01 and an amount of 1.5 give a totalFee of 1.51.
      val currency = if (!viewModel.getTokenAddress().isNullOrEmpty()) feeVenom ?: BigDecimal.ZERO else amount
      val totalFee = fee.add(currency)
      val isBalanceError = totalFee > wallet.valueCoin
      var isTokenBalanceError: Boolean? = null
      // Token balance is checked only when token info is present
      if (viewModel.mutableTokenInfo.value != null) {
          val tokenBalance = viewModel.tokenRepository.getTokenBalance(
              wallet.walletAddress,
              viewModel.getTokenAddress()!!,
              networkType
          )
          isTokenBalanceError = tokenBalance < viewModel.getRequestModel().amount &&
                  viewModel.getTokenAddress().isNullOrEmpty().not()
      }

      // A null isTokenBalanceError, meaning the token balance was not checked, counts as false
      // here; either error keeps Send disabled.
      viewModel.mutableSendEnabled.postValue(!(isBalanceError || isTokenBalanceError == true))

      viewModel.mutableFees.postValue(
          FeeUiState(
              feeCoin = fee,
              feeUSD = usdFee,
              priority = viewModel.priority,
              currency = wallet.network.currency,
              feeVenom = feeVenom,
              feeUSDVenom = usdFeeVenom
          )
      )
      // Clear load state
      viewModel.clearGasState()
  }
}
