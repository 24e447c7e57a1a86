package com.walletconnect

import android.view.View
import kotlin.Unit
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar
import kotlinx.coroutines.flow.Flow

// SmartContractFragment's views and observers.

/** The views of SmartContractFragment its observers fill. */
class SmartContractViewHolder(
    amountIconIV: ImageView, amountTV: TextView, amountUsdValueTV: TextView, val amountValueTV: TextView, blockchainFeeTV: TextView,
    cancelBtn: Button, val confirmBtn: Button, dataField: TextView, val dataTV: TextView, val dataTrimmedTV: TextView,
    domainTV: TextView, val gasValueTV: TextView, val gasValueUsdTV: TextView, val insufficientFundsBtn: Button,
    networkIV: ImageView, toolbar: FenbeniaToolbar, val txSpeedTV: TextView, walletConnectIV: ImageView,
    val walletView: FenbeNiaWalletView,
)

/** The node refused the call: its message is shown. */
class ExceptionHandler(private val fragment: SmartContractFragment) : (TransactionException) -> Unit {
    override fun invoke(e: TransactionException) =
        fragment.getStateViewModel().showDialog(DialogParams(0, dialogMessageString = e.message.orEmpty(), positiveButton = R.string.Dialog_Button_Ok), null)
}

/** Venom, a call through the wallet: the transaction goes back to the page. */
fun TransactionHandler(fragment: SmartContractFragment): (Transaction) -> Unit = {
    fragment.setResult(TransferVenomResult(fragment.requestId.toBigInteger(), fragment.provider, it), "TRANSFER_VENOM_TRANSFER_RESULT")
    fragment.getStateViewModel().onBackPressed()
}

/** Venom, an external call: its transaction and decoded call go back to the page. */
class SendResultHandler(private val fragment: SmartContractFragment) : (Pair<Transaction, String?>) -> Unit {
    override fun invoke(result: Pair<Transaction, String?>) {
        fragment.setResult(
            VenomTransactionRequest(result.second.orEmpty(), fragment.requestId, result.first, fragment.provider), "EXTERNAL_SMART_CONTRACT_RESULT"
        )
        fragment.getStateViewModel().onBackPressed()
    }
}

/** EVM: the hash (published as errorMessage) goes back to the page or the WalletConnect session. */
fun ErrorHandler(fragment: SmartContractFragment): (String) -> Unit = {
    fragment.setResult(TransferHashResult(fragment.requestId.toBigInteger(), fragment.provider, it, fragment.sessionTopic), "TRANSFER_HASH_RESULT")
    fragment.getStateViewModel().onBackPressed()
}

/** A local run that gave nothing: the screen closes. */
class SendEventHandler(private val fragment: SmartContractFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = fragment.getStateViewModel().onBackPressed()
}

/** The balance does not cover the fee: confirm gives way to the insufficient-funds button. */
class IsDelayedHandler(private val holder: SmartContractViewHolder) : (Boolean) -> Unit {
    override fun invoke(insufficient: Boolean) {
        holder.insufficientFundsBtn.isVisible = insufficient
        holder.confirmBtn.isVisible = !insufficient
    }
}

class GasEstimateHandler(private val holder: SmartContractViewHolder, private val fragment: SmartContractFragment) : (FeeUiState) -> Unit {
    override fun invoke(fee: FeeUiState) {
        holder.gasValueTV.text = fragment.getString(R.string.amount_format, fee.gasValue.formatPlain(5, true, true), fee.symbol)
        holder.gasValueUsdTV.text = "$" + fee.usdValue.formatPlain(2, true, true)
        holder.txSpeedTV.text = fragment.getString(R.string.SmartContractScreen_TxSpeed_Field, fragment.getString(fee.priorityEnum.priorityName))
    }
}

/** Venom, delayed: the sent message goes back at once, its transaction when the flow finds it. */
class DelayedResultHandler(private val fragment: SmartContractFragment) :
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

class SelectedWalletHandler(private val holder: SmartContractViewHolder, private val fragment: SmartContractFragment) : (TotalWalletModel) -> Unit {
    /** The wallet that sends; the call's amount in its coin and its data; the fee and speed estimated for it (calculateGasAndTime). */
    override fun invoke(wallet: TotalWalletModel) {
        holder.walletView.setData(wallet)
        val viewModel = fragment.getStateViewModel()
        val amount = java.math.BigDecimal(viewModel.requestModel.value ?: java.math.BigInteger.ZERO).toTokenAmount(wallet.network.decimals)
        holder.amountValueTV.text = fragment.getString(R.string.amount_format, amount.stripTrailingZeros().toPlainString(), wallet.network.currency)
        holder.dataTV.text = fragment.requireArguments().getString("DATA_FORMATTED")
        holder.dataTrimmedTV.text = holder.dataTV.text
        viewModel.launchTracked(null) { viewModel.calculateGasAndTime() }
    }
}

/** The fee screen's choice (GAS_RESULT). */
fun GasResultHandler(fragment: SmartContractFragment): (Pair<PriorityEnum, GasModel>) -> Unit = { PriorityGasUpdater(fragment).invoke(it) }

/** The PIN was verified: the call is sent. */
class PinResultSuccessHandler(private val fragment: SmartContractFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = fragment.getStateViewModel().onSendClick(true)
}
