package com.walletconnect

import android.view.View
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.wallet.PriorityEnum
import java.math.BigDecimal
import kotlin.Unit
import kotlinx.coroutines.flow.Flow

// TransferRequestFragment's listeners and observers, and the states its view model publishes.

/** The coin or token the request moves: its decimals, symbol and price. */
class TokenResult(
    @JvmField val decimals: Int, @JvmField val currency: String, @JvmField val price: BigDecimal,
    @JvmField val logo: String? = null, @JvmField val iconUri: Int? = null,
)

class TransferRequestState

/** The fee line FeeViewUpdateAction shows. */
class FeeUiState(
    @JvmField val gasValue: BigDecimal, @JvmField val usdValue: BigDecimal, @JvmField val symbol: String,
    @JvmField val priorityEnum: PriorityEnum, @JvmField val refundableFee: BigDecimal?, @JvmField val refundableUsdFee: BigDecimal?,
) {
    /** The gas worker's names: the fee in coins and dollars, the speed, the coin, and a Venom token transfer's refundable fee. */
    constructor(feeCoin: BigDecimal, feeUSD: BigDecimal, priority: PriorityEnum, currency: String, feeVenom: BigDecimal?, feeUSDVenom: BigDecimal?) :
        this(feeCoin, feeUSD, currency, priority, feeVenom, feeUSDVenom)
}

// The gas worker reads the request and its token through these.
fun TransferRequestViewModel.getRequestModel(): TransactionData = requestModel
fun TransferRequestViewModel.getTokenAddress(): String? = tokenAddress

/** The speed name inside the fee line; the line's own click listener opens the fee screen. */
object TxSpeedClick : () -> Unit {
    override fun invoke() {}
}

class TxSpeedClickListener(private val id: Int, private val fragment: TransferRequestFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.getStateViewModel().onNetworkFeeClick()
}

class SendClickListener(private val id: Int, private val fragment: TransferRequestFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.getStateViewModel().onSendClick(false)
}

/** The node refused the transaction: its message is shown. */
class TransferErrorHandler(private val fragment: TransferRequestFragment) : (TransactionException) -> Unit {
    override fun invoke(e: TransactionException) =
        fragment.getStateViewModel().showDialog(DialogParams(0, dialogMessageString = e.message.orEmpty(), positiveButton = R.string.Dialog_Button_Ok), null)
}

/** EVM: the hash goes back to the page. */
class TransactionHashHandler(private val fragment: TransferRequestFragment) : (String) -> Unit {
    override fun invoke(hash: String) {
        fragment.setResult(TransferHashResult(fragment.requestId.toBigInteger(), fragment.provider, hash, fragment.sessionTopic), "TRANSFER_HASH_RESULT")
        fragment.getStateViewModel().onBackPressed()
    }
}

/** Venom: the transaction the message made goes back to the page. */
class TransactionHandler(private val fragment: TransferRequestFragment) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        fragment.setResult(TransferVenomResult(fragment.requestId.toBigInteger(), fragment.provider, transaction), "TRANSFER_VENOM_TRANSFER_RESULT")
        fragment.getStateViewModel().onBackPressed()
    }
}

/** Venom, delayed: the sent message goes back at once, its transaction when the flow finds it. */
class TransferResultHandler(private val fragment: TransferRequestFragment) :
    (Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>) -> Unit {
    override fun invoke(result: Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>) {
        result.second?.let {
            fragment.setResult(
                TransferVenomDelayedResult(it, fragment.requestId.toBigInteger(), fragment.provider, result.first), "TRANSFER_VENOM_DELAYED_TRANSFER_RESULT",
            )
        }
        fragment.getStateViewModel().onBackPressed()
    }
}

class SendEnabledHandler(private val binding: TransferRequestBinding) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        binding.sendBtn.isEnabled = enabled
    }
}

/** The requested amount, in the coin's or token's units. */
class TokenInfoUpdateAction(private val binding: TransferRequestBinding, private val fragment: TransferRequestFragment) : (TokenResult) -> Unit {
    override fun invoke(token: TokenResult) {
        val amount = BigDecimal(fragment.getStateViewModel().requestModel.value).toTokenAmount(token.decimals)
        binding.amountValueTV.text = fragment.getString(R.string.amount_format, amount.stripTrailingZeros().toPlainString(), token.currency)
    }
}

class WalletUpdateAction(private val binding: TransferRequestBinding, private val fragment: TransferRequestFragment) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) = binding.walletView.setData(wallet)
}

/** The fee screen's choice (GAS_RESULT): the fee is estimated again at that speed. */
class GasResultHandler(private val fragment: TransferRequestFragment) : (Pair<PriorityEnum, GasModel>) -> Unit {
    override fun invoke(result: Pair<PriorityEnum, GasModel>) = fragment.getStateViewModel().setPriority(result.first)
}

/** The PIN was verified: the transfer is sent. */
class PinResultHandler(private val fragment: TransferRequestFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = fragment.getStateViewModel().onSendClick(true)
}
