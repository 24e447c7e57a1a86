package com.walletconnect

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.RequestManager
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.domain.NetworkTypeEnum
import kotlinx.coroutines.launch
import org.web3j.utils.Convert
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** What BaseFragment.setupData is handed: the app's component. */
typealias AppCompatActivityPlus = AppComponent

/** The approve screen as SwapApproveViewModel builds it from the loaded ApproveDetails. */
data class State(
    val wallet: TotalWalletModel?,
    val chain: NetworkTypeEnum,
    val appearance: Appearance,
    val imgLoader: (Context) -> RequestManager,
    val type: SwapApproveDialogType,
    val gasLimit: LiveData<BigInteger?>,
    val gasUiState: GasUiState,
)

data class Appearance(val imagePlaceHolder: Int)

/** The fee shown (in wei) and whether the gas is being edited. */
data class GasUiState(val maxFee: BigInteger, val isEditing: Boolean) {
    fun editing() = isEditing
}

/** What the approve screen asks the user to allow: an exchange's endpoint (Cex) or a token allowance for a contract (Dex). */
sealed class SwapApproveDialogType(val showGasOptions: Boolean, val gasLimit: BigInteger?, val priority: PriorityEnum) {
    class Cex(val endpointUrl: String, showGasOptions: Boolean, gasLimit: BigInteger?, priority: PriorityEnum) :
        SwapApproveDialogType(showGasOptions, gasLimit, priority)

    class Dex(
        val token: String?, val amount: String?, val currency: String, val callData: String, val to: String,
        showGasOptions: Boolean, gasLimit: BigInteger?, priority: PriorityEnum,
    ) : SwapApproveDialogType(showGasOptions, gasLimit, priority)
}

enum class ApproveGas { BASIC, ADVANCED }

const val GAS_ADVANCED_OPERATIONS = "GAS_ADVANCED_OPERATIONS"

/** The approve transaction ApproveTransactionJob sends: from account, the call data (message) to the token's contract. */
data class ApproveParams(val account: Account, val token: Token, val message: String, val expectedOutputToken: String) {
    data class Account(val address: String, val networkType: NetworkTypeEnum, val apiId: String)
    data class Token(val address: String, val symbol: String, val isNative: Boolean, val fiatAmount: String?)
}

val TotalWalletModel.currentAddress get() = walletAddress

val PriorityEnum.displayName get() = name.lowercase().replaceFirstChar { it.titlecase() }

/** An amount in one unit: its value and the unit's name. */
class UnitComponent(val toFloat: Float, val component: String)

fun <T> BigInteger?.smartConvert(convert: BigInteger.() -> List<T>): List<T> = this?.convert().orEmpty()

/** The amount (in wei) in ether, gwei and wei, the largest unit first; units under 1 are left out. */
fun BigInteger.toComponent() = listOf(Convert.Unit.ETHER, Convert.Unit.GWEI, Convert.Unit.WEI)
    .map { UnitComponent(Convert.fromWei(BigDecimal(this), it).toFloat(), it.toString()) }
    .filter { it.toFloat >= 1 || it.component == Convert.Unit.WEI.toString() }

/** At most 4 decimals; a cut value ends with ellipsis. */
fun Float.rounded(ellipsis: Char): String {
    val exact = toBigDecimal().stripTrailingZeros()
    val shown = exact.setScale(exact.scale().coerceIn(0, 4), RoundingMode.DOWN)
    return shown.toPlainString() + if (shown.compareTo(exact) != 0) ellipsis.toString() else ""
}

fun TextView.setTextWithResize(value: CharSequence?) {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    text = value
}

/** Loads this (a url, a resource id) into iconImageView; the placeholder stands until it loads, or if it cannot. */
fun Any?.loadUrl(context: Context, iconImageView: ImageView, imagePlaceHolder: Int, loader: (Context) -> RequestManager) {
    loader(context).load(this).placeholder(imagePlaceHolder).error(imagePlaceHolder).into(iconImageView)
}

/** Runs block once the fragment is resumed (at once if it is). */
fun Fragment.safeResume(block: () -> Unit) {
    lifecycleScope.launch { withResumed(block) }
}

/** The views of fragment_swap_approve that SwapApproveFragment uses. */
class SwapApproveBinding(val root: View) {
    val closeBtn: View = root.requireViewById(R.id.closeBtn)
    val rejectBtn: View = root.requireViewById(R.id.rejectBtn)
    val approveBtn: View = root.requireViewById(R.id.approveBtn)
    val estGasFeeTV: TextView = root.requireViewById(R.id.estGasFeeTV)
    val gasFeeValueTV: TextView = root.requireViewById(R.id.gasFeeValueTV)
    val tokenIV: ImageView = root.requireViewById(R.id.tokenIV)
    val forAccountIV: ImageView = root.requireViewById(R.id.forAccountIV)
    val fromWalletNameTV: TextView = root.requireViewById(R.id.fromWalletNameTV)
    val fromWalletAddressTV: TextView = root.requireViewById(R.id.fromWalletAddressTV)
    val permissionTitleTV: TextView = root.requireViewById(R.id.permissionTitleTV)
    val tokenAddressTV: TextView = root.requireViewById(R.id.tokenAddressTV)
    val dataTV: TextView = root.requireViewById(R.id.dataTV)

    companion object {
        fun bind(view: View) = SwapApproveBinding(view)
    }
}
