/*
 * Binds one swap row in a list: it casts the item to a swap transaction, looks up each child view,
 * maps both tokens through ContractStateMapper, then fills both token icons and the from, to and
 * USD amount texts. Both icons follow the same three-way choice, and a bundled image or remote
 * logo hides the letter fallback. A missing view fails at once with a named exception, while a
 * missing token ends binding early.
 */
package com.walletconnect

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.TokenDto

class SwapTransactionViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        // Any other item type throws ClassCastException here.
        val swapItem = item as WalletTransactionItem.SwapTransactionItem
        val fromAmountTV = itemView.findViewById<TextView>(R.id.fromAmountTV) ?: throw missingView(R.id.fromAmountTV)
        val fromFallbackTV = itemView.findViewById<TextView>(R.id.fromFallbackTV) ?: throw missingView(R.id.fromFallbackTV)
        val fromIV = itemView.findViewById<ImageView>(R.id.fromIV) ?: throw missingView(R.id.fromIV)
        val pendingTV = itemView.findViewById<TextView>(R.id.pendingTV) ?: throw missingView(R.id.pendingTV)
        val progress = itemView.findViewById<ProgressBar>(R.id.progress) ?: throw missingView(R.id.progress)
        val titleTV = itemView.findViewById<TextView>(R.id.titleTV) ?: throw missingView(R.id.titleTV)
        val toAmountTokenTV = itemView.findViewById<TextView>(R.id.toAmountTokenTV) ?: throw missingView(R.id.toAmountTokenTV)
        val toAmountUsdTV = itemView.findViewById<TextView>(R.id.toAmountUsdTV) ?: throw missingView(R.id.toAmountUsdTV)
        val toFallbackTV = itemView.findViewById<TextView>(R.id.toFallbackTV) ?: throw missingView(R.id.toFallbackTV)
        val toIV = itemView.findViewById<ImageView>(R.id.toIV) ?: throw missingView(R.id.toIV)
        val root = itemView as ConstraintLayout

        val transaction = swapItem.transaction
        // If either token is null, binding stops here and the row keeps whatever a previous bind
        // left in it.
        val fromUi = transaction.fromToken?.let { ContractStateMapper.toTokenItem(it) } ?: return
        val toUi = transaction.toToken?.let { ContractStateMapper.toTokenItem(it) } ?: return

        // Clipping lets the image take the shape of the view's outline.
        fromIV.clipToOutline = true
        toIV.clipToOutline = true

        // A bundled icon wins, then the remote logo, else the first letter on a tinted circle
        fromIV.visibility = View.VISIBLE
        // A positive index is used as a drawable resource id; zero or less means no bundled icon.
        if (fromUi.index > 0) {
            fromIV.setImageResource(fromUi.index)
            fromFallbackTV.visibility = View.INVISIBLE
        } else if (fromUi.logo.trim().isEmpty()) {
            fromIV.visibility = View.INVISIBLE
            fromFallbackTV.visibility = View.VISIBLE
            fromFallbackTV.text = fromUi.name.first().toString().uppercase()
            fromFallbackTV.setBackgroundResource(R.drawable.bg_circle_mask)
            fromFallbackTV.backgroundTintList = ColorStateList.valueOf(itemView.context.resolveThemeColor())
        } else {
            Glide.with(itemView.context).load(fromUi.logo).into(fromIV)
            fromFallbackTV.visibility = View.INVISIBLE
        }
        // Same choice as for the from token, applied to the to token's views.
        toIV.visibility = View.VISIBLE
        if (toUi.index > 0) {
            toIV.setImageResource(toUi.index)
            toFallbackTV.visibility = View.INVISIBLE
        } else if (toUi.logo.trim().isEmpty()) {
            toIV.visibility = View.INVISIBLE
            toFallbackTV.visibility = View.VISIBLE
            toFallbackTV.text = toUi.name.first().toString().uppercase()
            toFallbackTV.setBackgroundResource(R.drawable.bg_circle_mask)
            toFallbackTV.backgroundTintList = ColorStateList.valueOf(itemView.context.resolveThemeColor())
        } else {
            Glide.with(itemView.context).load(toUi.logo).into(toIV)
            toFallbackTV.visibility = View.INVISIBLE
        }

        fromAmountTV.text = "${transaction.fromAmount.toString().formatDecimalOrDefault(isDynamic = false)} ${fromUi.symbol}"
        // The leading "+ " marks the amount received.
        toAmountTokenTV.text = "+ ${ transaction.toAmount.toString().formatDecimalOrDefault(isDynamic = false) } ${toUi.symbol}"
        val toAmountUsdt = calculateUsdValue(transaction.toAmount, toUi.price)
        // The first $ is a literal, so a value of 12.34 shows as "$12.34".
        toAmountUsdTV.text = "$$toAmountUsdt"
    }

    /**
     * getResourceName gives the full resource name, so the message says which layout view is
     * missing.
     */
    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

}
