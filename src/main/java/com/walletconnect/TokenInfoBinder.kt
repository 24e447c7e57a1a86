/*
 * Fills the add-token screen's views from a Transaction2. If a logo URL exists, Glide loads it;
 * otherwise the logo is tinted and a placeholder shows the symbol's first letter. It then sets the
 * title, address, symbol, balance and a price-with-symbol line.
 */
package com.walletconnect

import kotlin.Unit
import android.content.res.ColorStateList
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors
import fenbenia.digital.R

internal class TokenInfoBinder(
    private val binding: AddTokenBinding,
    private val item: AddTokenFragment
) : (Any) -> Unit {
    /**
     * The parameter item shadows the fragment field, which is reached as this.item; anything other
     * than a Transaction2 fails the cast.
     */
    override fun invoke(item: Any) {
        val pt = item as Transaction2
        val logo = pt.logo
        val symbol = pt.symbol
        if (logo != null) {
            Glide.with(this.item.requireContext()).load(logo).into(binding.logo)
            binding.amountView.setIcon(logo)
        } else {
            val ublurLoad = binding.logo
            val colorStateList = ColorStateList.valueOf(MaterialColors.getColor(binding.logo, R.attr.TextSecondary))
            ublurLoad.backgroundTintList = colorStateList
            // Example: symbol "eth" shows "E"; an empty symbol shows an empty placeholder.
            val uChar = symbol.firstOrNull()?.toString()?.uppercase() ?: ""
            binding.errorText.text = uChar
            binding.errorText.visibility = View.VISIBLE
            binding.errorPlaceholderVG.visibility = View.VISIBLE
        }
        binding.titleView.text = this.item.getString(
            R.string.AddTokenScreen_AddTokenX_Title
        ).format(pt.name ?: "")
        binding.addressView.setValue(pt.address)
        binding.symbolView.setValue(symbol)
        binding.balanceView.setValue(pt.balance.toString())
        // A null price leaves only a space before the symbol, e.g. " ETH".
        val priceWRP = pt.price?.toPlainString()?.formatDecimal(5) ?: ""
        val joinWRP =
            priceWRP + " " + symbol
        binding.amountView.setValue(joinWRP)
    }
}
