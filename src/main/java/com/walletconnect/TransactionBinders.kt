/*
 * Observers and result listeners that connect TransactionFragment's views to its state view model.
 * The binders render LiveData values into the fragment's binding: the wallet name, priority fee,
 * fee, token symbol and amount. The listeners take results from other screens (the token choice,
 * gas choice and contact) into the view model, then rerun calculateGasAndTime.
 */
package com.walletconnect

import androidx.lifecycle.Observer
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.databinding.FragmentTransactionBinding
import java.math.BigDecimal
import java.math.BigInteger

/** TransactionFragment's observers and result listeners. */
class WalletBinder(private val binding: FragmentTransactionBinding, private val fragment: TransactionFragment) : Observer<TotalWalletModel> {
    override fun onChanged(value: TotalWalletModel) = binding.toolbar.setSubtitleText(value.name)
}

class PriorityFeeBinder(private val binding: FragmentTransactionBinding, private val fragment: TransactionFragment) : Observer<Pair<PriorityEnum, BigInteger>> {
    override fun onChanged(value: Pair<PriorityEnum, BigInteger>) {
        // The enum name is lowercased and its first letter raised: an entry named ABC with 30
        // shows as "Abc (30 Gwei)".
        binding.speedTV.text = "${value.first.name.lowercase().replaceFirstChar { it.uppercase() }} (${value.second} Gwei)"
    }
}

class FeeBinder(private val binding: FragmentTransactionBinding) : Observer<Pair<BigDecimal, BigDecimal>> {
    override fun onChanged(value: Pair<BigDecimal, BigDecimal>) {
        // The coin fee is cut to 8 decimals, then its dollar value to 2 in brackets; the first $
        // of $$ is a literal dollar sign.
        binding.feeTV.text = "${value.first.toPlainString().formatDecimal(8)} ($${value.second.toPlainString().formatDecimal(2)})"
    }
}

class TokenBinder(private val binding: FragmentTransactionBinding, private val fragment: TransactionFragment) : Observer<TokenModel> {
    override fun onChanged(value: TokenModel) {
        binding.currencyName.text = value.symbol
    }
}

/** Shows the converted amount; a max or swapped amount is written back into the field. */
class AmountBinder(private val binding: FragmentTransactionBinding) : Observer<EnteredValueModel> {
    override fun onChanged(value: EnteredValueModel) {
        // The field is rewritten only when its numeric value differs, so text being typed is left
        // alone: "1.50" against 1.5 compares equal and the cursor isn't reset. Text that doesn't
        // parse always counts as different and is replaced.
        if (binding.valueET.text.toString().toBigDecimalOrNull()?.compareTo(value.etValue) != 0) binding.valueET.setText(value.etValue.toPlainString())
        binding.equivalentTV.text = "${value.equivalentValue.toPlainString()} ${value.equivalentSymbol}"
    }
}

class AmountEmptyBinder(private val binding: FragmentTransactionBinding, private val fragment: TransactionFragment) : Observer<Boolean> {
    /**
     * Any value only closes the progress dialog; the flag itself is not read.
     */
    override fun onChanged(value: Boolean) = fragment.dismissProgress()
}

class SelectedCurrencyListener(private val fragment: TransactionFragment) : (TokenModel) -> kotlin.Unit {
    override fun invoke(token: TokenModel) {
        val viewModel = fragment.getStateViewModel()
        viewModel.mutableToken.value = token
        // For the new token, the entered amount is reset to empty text, then gas is recalculated.
        viewModel.onValueChanged("", false)
        viewModel.calculateGasAndTime(false)
    }
}

class GasResultListener(private val fragment: TransactionFragment) : (Pair<PriorityEnum, GasModel>) -> kotlin.Unit {
    override fun invoke(result: Pair<PriorityEnum, GasModel>) {
        val viewModel = fragment.getStateViewModel()
        // gasFee is set before setPriority and the recalculation, so calculateGasAndTime(true)
        // works from the chosen gas.
        viewModel.gasFee = result.second
        viewModel.setPriority(result.first)
        viewModel.calculateGasAndTime(true)
    }
}

class ContactResultListener(private val fragment: TransactionFragment) : (ContactModel) -> kotlin.Unit {
    override fun invoke(contact: ContactModel) {
        // The contact is set first, so gas is recalculated for the new recipient.
        fragment.getStateViewModel().mutableContact.value = contact
        fragment.getStateViewModel().calculateGasAndTime(false)
    }
}
