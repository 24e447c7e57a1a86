package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.TokenDto

/** The pending-transactions sheet's view model is its parent swap screen's, built by the swap screens' factory. */
typealias TransactionsViewModel = SwapViewModel
typealias TransactionsViewModelFactory = AppActivityViewModelFactory

class TransactionsComponent(@JvmField val component: AppComponent) {
    fun viewModelFactory() = component.swapViewModelFactory()
}

fun AppComponent.transactionsComponent() = TransactionsComponent(this)

/** The pending swaps (txType 222) and approvals (111) of the sheet, each as its row. */
class TransactionRailAdapter : ListAdapter<ListItem2>() {
    fun updateDataSet(transactions: List<PendingTransactionDto>) = submitList(transactions.map {
        if (it.txType == 111) WalletTransactionItem.ApproveTransactionItem(it) else WalletTransactionItem.SwapTransactionItem(it)
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_swap_transaction, parent, false)
        return if (viewType == 111) ApproveTransactionViewHolder(row) else SwapTransactionViewHolder(row)
    }
}

/** An approval row: the token whose allowance is being granted. */
class ApproveTransactionViewHolder(view: android.view.View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        val symbol = (item as WalletTransactionItem.ApproveTransactionItem).transaction.fromToken?.symbol
        itemView.findViewById<TextView>(R.id.fromAmountTV)!!.text = itemView.context.getString(R.string.SwapReview_Text_ApproveX, symbol)
    }
}

/** A pending swap's token as its row shows it: a bundled icon (0: none), its logo, name, symbol and USD price. */
class TokenItem(val index: Int, val logo: String, val name: String, val symbol: String, val price: BigDecimal?)

object ContractStateMapper {
    @JvmStatic
    fun toTokenItem(token: TokenDto) = TokenItem(0, token.logo.orEmpty(), token.name ?: token.symbol.orEmpty(), token.symbol.orEmpty(), token.coefficientUsd)
}

/** The amount with at most 6 decimals; text that is no number is kept as it is. */
@Suppress("UNUSED_PARAMETER")
fun String.formatDecimalOrDefault(isDynamic: Boolean = true): String = if (toBigDecimalOrNull() == null) this else formatDecimal(6)

/** The amount's value at the USD price (none: 0), to the cent. */
fun calculateUsdValue(amount: BigDecimal, price: BigDecimal?): String =
    amount.multiply(price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()

/** The theme's accent background, behind a token's first letter where it has no icon. */
fun Context.resolveThemeColor() = resolveThemeAttribute(R.attr.BgAccent).data
