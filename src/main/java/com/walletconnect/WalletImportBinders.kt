package com.walletconnect

import kotlin.Unit
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import fenbenia.digital.databinding.FragmentWalletImportBinding
import fenbenia.digital.domain.NetworkTypeEnum

/** What the import screen starts from: a typed key or address, a key for a known address, or an account's derived address. */
sealed class ImportState {
    object ImportStateInvalid : ImportState()
    object ImportStateNoAddress : ImportState()
    class ImportStateLoaded(val address: String) : ImportState()
}

/** A wallet was imported: how, under which networks, and whether it is read-only. */
class ImportNavEvent(source: Int, isDefaultName: Boolean, networks: List<String>, isReadonly: Boolean, addressIndex: Int) : AnalyticsEvent4(
    "menu_wallet_imported",
    mapOf(
        "source" to source.toString(), "is_default_name" to isDefaultName.toString(), "networks" to networks.joinToString(", ", "[", "]"),
        "is_readonly" to isReadonly.toString(), "address_index" to addressIndex.toString(),
    )
)

/** The submit button checks the input; an account's derived address is shown in the field. */
class ImportStateBinder(private val binding: FragmentWalletImportBinding, private val fragment: WalletImportFragment) : (ImportState) -> Unit {
    override fun invoke(state: ImportState) {
        if (state is ImportState.ImportStateLoaded) ValueTextSetter(binding).invoke(state.address)
        binding.submitBtn.setOnClickListener { fragment.viewModel.validateInput() }
    }
}

class NetworkBinder(private val binding: FragmentWalletImportBinding) : (NetworkTypeEnum) -> Unit {
    override fun invoke(network: NetworkTypeEnum) {
        binding.networkIV.setImageResource(network.icon)
        binding.networkTV.text = network.networkName
    }
}

/** The name of the stored wallet with this address becomes the label. */
class AddressFoundBinder(private val binding: FragmentWalletImportBinding) : (String) -> Unit {
    override fun invoke(name: String) = binding.labelET.setText(name)
}

class TitleBinder(private val binding: FragmentWalletImportBinding) : (String) -> Unit {
    override fun invoke(title: String) = binding.toolbar.setTitle(title)
}

class FinishNavigator(private val fragment: WalletImportFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = fragment.viewModel.onBackPressed()
}

/** The chosen network re-derives the account's address. */
class NetworkSelectionResultHandler(private val fragment: WalletImportFragment) : (NetworkTypeEnum) -> Unit {
    override fun invoke(network: NetworkTypeEnum) {
        fragment.viewModel.launchTracked { NetworksSelectedCoroutine(fragment.viewModel, network).invokeSuspend() }
    }
}

/** Enter closes the keyboard and leaves the field. */
class KeyEventListener(private val editText: EditText) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) return false
        editText.clearFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        return true
    }
}
