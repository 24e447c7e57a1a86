/*
 * Builds the approval screen state for the selected token. It maps the selected wallet, sends an
 * event, fetches the stored approval and spender, and estimates gas. It then posts either the
 * token symbol or a full ApproveDetails, and posts nothing when no wallet is selected.
 */
package com.walletconnect

import java.math.BigInteger

class SwapApproveStateLoader(private val viewModel: SwapApproveViewModel) {

    suspend fun load() {
        val sw = viewModel.selectedWalletRepository.getSelectedWallet() ?: return
        val wallet = WalletMappers.toTotalWalletModel(sw)
        val selected = viewModel.selectedToken()
        viewModel.sendEvent(
            WalletEvent3(wallet.network.apiName, selected.coingeckoId.orEmpty())
        )

        val chainId = wallet.network.chainId
        val token = selected.tokenAddress
        val approved = viewModel.swapRepository.getApprovedTransaction(chainId, token)
        val spender = viewModel.swapRepository.getSpender(chainId)

        // A missing approval, or one with empty call data, ends the load after posting only the
        // symbol.
        if (approved == null || approved.data.isEmpty()) {
            viewModel.emptyApprovalEvent.postValue(selected.symbol)
            return
        }

        // The BigInteger string constructor throws NumberFormatException unless value is a decimal
        // string.
        val approvedTokenAmount = BigInteger(approved.value)
        val gasCursor = viewModel.transactionRepository.estimateGas(selected.tokenAddress, wallet.walletAddress, approved.data, wallet.network)
        val priority = viewModel.priority.value
        // When gas estimation returns null, gas stays null and the network fee falls back to zero.
        val gas = gasCursor?.toGasModel()?.applyPriority(priority, wallet.network.isLondon, selected.isNative)

        viewModel.approveDetails.postValue(ApproveDetails(
            wallet = wallet,
            token = viewModel.selectedToken(),
            spender = spender?.address.orEmpty(),
            data = approved.data,
            approvedTokenAmount = approvedTokenAmount,
            contract = approved.to,
            // (base gas + miner tip) * gas limit
            networkFee = gas?.let { it.baseGas.add(it.minerTip).multiply(it.gasLimit) } ?: BigInteger.ZERO
        ))
    }
}
