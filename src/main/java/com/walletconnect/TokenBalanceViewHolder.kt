/*
 * Binds one token row of a wallet list: its name, token and USD balances, a 24-hour change line,
 * an icon and a click handler. Views are found by id on every bind. Each bind also resets
 * visibility, animation, text and the listener, because the holder is reused for other tokens.
 */
package com.walletconnect

import kotlin.Unit
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import java.math.BigDecimal
import fenbenia.digital.R

class TokenBalanceViewHolder(
    view: View,
    private val onTokenClickAction: (String, Boolean) -> Unit
) : ListAdapter.ListViewHolder(view) {

    override fun bind(item: ListItem2) {
        // The holder only accepts TokenItem; any other item makes this cast throw
        // ClassCastException.
        item as WalletDetailsItem.TokenItem

        // Looks up a child view and throws NullPointerException naming the resource if the layout
        // lacks it.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(itemView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(id)
                )

        val fallbackTV = requireView<TextView>(R.id.iconFallbackTV)
        val iconIV = requireView<ImageView>(R.id.iconIV)
        val tokenBalanceTV = requireView<TextView>(R.id.tokenBalanceTV)
        val nameTV = requireView<TextView>(R.id.tokenNameTV)
        val usdBalanceTV = requireView<TextView>(R.id.usdBalanceTV)
        val valueDiffTV = requireView<TextView>(R.id.valueDiffTV)
        with(itemView as ConstraintLayout) {
            nameTV.text = item.name
            usdBalanceTV.text = "$" + item.usdBalance.toPlainString().formatDecimal(2).padDecimals()
            tokenBalanceTV.text =
                        item.tokenBalance.toPlainString().formatDecimal(5) +
                            " ${item.symbol.uppercase()}"

            // Unpriced rows blink; priced rows clear the animation, so a reused holder stops
            // blinking.
            if (item.isPriceLoaded) {
                usdBalanceTV.clearAnimation()
                valueDiffTV.clearAnimation()
            } else {
                usdBalanceTV.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.blink))
                valueDiffTV.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.blink))
            }

            // A zero balance hides the change line; INVISIBLE keeps its space in the layout.
            if (item.tokenBalance.signum() == 0) {
                valueDiffTV.visibility = View.INVISIBLE
            } else {
                val text = if (item.tokenPriceChange24h == BigDecimal.ZERO) {
                    ""
                } else {
                    // The USD change is usdBalance divided by 100, times the change percent, taken
                    // as absolute: 250 USD at -4 gives 10, and a failure falls back to zero. The
                    // percent text carries its own minus sign, and a plus is added for gains, so
                    // that row reads roughly as -4% ($10) after formatting.
                    val usdChange = runCatching {
                        item.usdBalance.divide(BigDecimal(100))
                            .multiply(item.tokenPriceChange24h).abs()
                    }.getOrElse { BigDecimal.ZERO }
                    val percentStr = item.tokenPriceChange24h.toPlainString().formatDecimal(2)
                    val formattedUsd = usdChange.toPlainString().formatDecimal(2).padDecimals()
                    "${if (item.tokenPriceChange24h > BigDecimal.ZERO) "+" else ""}$percentStr% ($$formattedUsd)"
                }
                valueDiffTV.text = text
                // Losses use the CommonDangerous theme color; gains and zero change use
                // CommonSuccess.
                valueDiffTV.setTextColor(
                    ThemeUtils.resolveThemeAttribute(
                        itemView.context,
                        if (item.tokenPriceChange24h < BigDecimal.ZERO) R.attr.CommonDangerous else R.attr.CommonSuccess
                    ).data
                )
                valueDiffTV.visibility = View.VISIBLE
            }

            // The icon comes from the first available of three sources: a non-blank URL loaded by
            // Glide, then a bundled resource id, then the name's first letter on a tinted
            // background.
            val logoUrl = item.icon
            val hasLogo = logoUrl.trim().isNotEmpty()

            if (hasLogo) {
                fallbackTV.visibility = View.INVISIBLE
                iconIV.visibility = View.VISIBLE

                Glide
                    .with(itemView.context)
                    .load(logoUrl)
                    .into(iconIV)
            } else if (item.logoResId != 0) {
                fallbackTV.visibility = View.INVISIBLE
                iconIV.visibility = View.VISIBLE
                iconIV.setImageResource(item.logoResId)
            } else {
                iconIV.visibility = View.INVISIBLE
                fallbackTV.visibility = View.VISIBLE

                val name = item.name
                if (name.isNotEmpty()) {
                    fallbackTV.text = name.first().toString().uppercase()
                }
                ViewCompat.setBackgroundTintList(
                    fallbackTV,
                    ColorStateList.valueOf(itemView.context.resolveBackground())
                )
            }
            // The listener is set on every bind, so a click reports this row's address and
            // main-coin flag, not those of a previous item.
            itemView.setOnClickListener {
                onTokenClickAction.invoke(item.tokenAddress, item.isMainCoin)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
