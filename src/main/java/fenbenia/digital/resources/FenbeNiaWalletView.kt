/*
 * Displays a wallet summary card with icon, name, address, a crypto amount with its currency, and
 * a USD value. The layout is inflated and bound once in init, so the binding is never null and
 * each setter writes straight to its view and makes that view visible. setData fills icon, name
 * and address from a wallet model; the amount lines are set separately.
 */
package fenbenia.digital.resources

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.walletconnect.formatDecimal
import com.walletconnect.padDecimals
import fenbenia.digital.databinding.LayoutFenbeniaWalletBinding
import com.walletconnect.show

class FenbeNiaWalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
) {
    private val viewBinding: LayoutFenbeniaWalletBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(fenbenia.digital.R.layout.layout_fenbenia_wallet, this)
        viewBinding = LayoutFenbeniaWalletBinding.bind(this)
    }

    fun setAddress(address: String) {
        viewBinding.addressTV.text = address
        viewBinding.addressTV.show()
    }

    @SuppressLint("SetTextI18n")
    fun setCurrencyValue(value: String, currency: String) {
        // The amount goes through formatDecimal(5) and is joined to the currency by a single
        // space.
        viewBinding.currencyValueTV.text =
            "${value.formatDecimal(5)} $currency"
        viewBinding.currencyValueTV.visibility = View.VISIBLE
    }

    fun setIcon(icon: Int) {
        viewBinding.iconIV.apply {
            // clipToOutline makes the icon draw only inside the view's outline shape.
            clipToOutline = true
            setImageResource(icon)
            show()
        }
    }

    fun setName(name: String) {
        viewBinding.nameTV.text = name
        viewBinding.nameTV.show()
    }

    @SuppressLint("SetTextI18n")
    fun setUsdValue(value: String) {
        // The first $ is a literal dollar sign before the template, so the text reads $ followed
        // by the value from formatDecimal(2) and padDecimals().
        viewBinding.usdValueTV.text = "$${value.formatDecimal(2).padDecimals()}"
        viewBinding.usdValueTV.visibility = View.VISIBLE
    }

    /** The wallet that acts on a dApp's request. */
    fun setData(wallet: com.walletconnect.TotalWalletModel) {
        setIcon(wallet.network.walletIcon)
        setName(wallet.name)
        setAddress(wallet.walletAddress)
    }

    /** A public key in place of a wallet. */
    fun setData(publicKey: String, isKey: Boolean) = setAddress(publicKey)
}
