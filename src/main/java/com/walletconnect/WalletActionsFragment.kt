/*
 * Bottom-sheet menu of actions for one wallet, built from three fragment arguments: the selected
 * wallet, a grouped-view flag and a last-wallet flag. Each item hands its action to the
 * WalletsViewModel shared with the parent fragment, then dismisses the sheet. The private-key item
 * starts the PIN flow. Add-networks appears only for EVM wallets outside grouped view. Hide is
 * greyed out and inert for the last wallet.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.databinding.MenuWalletActionsBinding

class WalletActionsFragment : BaseBottomSheet(R.layout.menu_wallet_actions) {

    /**
     * Scoped to the parent fragment, so the sheet and the wallet list share one instance. The
     * factory is read only on first access.
     */
    private val viewModel: WalletsViewModel by viewModels(ownerProducer = { requireParentFragment() }) { viewModelFactory }
    /**
     * Uses the typed getParcelable on API 33 and later, and the untyped get before that. Either
     * branch throws if the argument is missing.
     */
    val selectedWallet: TotalWalletModel by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("SELECTED_WALLET", TotalWalletModel::class.java)!!
        } else {
            requireArguments().get("SELECTED_WALLET") as TotalWalletModel
        }
    }
    /**
     * Defaults to true when absent, which keeps the add-networks item hidden.
     */
    private val isGroupedView: Boolean by lazy { requireArguments().getBoolean("IS_GROUPED_VIEW", true) }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MenuWalletActionsBinding.bind(view)
        val addNetworksTV: TextView = binding.addNetworksTV
        val balanceTV: TextView = binding.balanceTV
        val copyTV: TextView = binding.copyTV
        val hideTV: TextView = binding.hideTV
        val iconIV: ImageView = binding.iconIV
        val nameTV: TextView = binding.nameTV
        val privateKeyTV: TextView = binding.privateKeyTV
        val renameTV: TextView = binding.renameTV
        val shareTV: TextView = binding.shareTV

        iconIV.setImageResource(selectedWallet.network.walletIcon)
        nameTV.text = selectedWallet.name
        balanceTV.text = "$" + selectedWallet.valueUsd.toPlainString().formatDecimal(2)

        // The item is only ever made visible here, so watch-only wallets keep whatever visibility
        // the layout gives it.
        if (!selectedWallet.isWatchOnly()) privateKeyTV.isVisible = true
        privateKeyTV.setOnClickListener {
            // The PIN callback posts the chosen address under REQUEST_ENTER_PIN to the wallet list; the sheet closes
            // without waiting for it.
            val results = parentFragmentManager
            // Uses the manager captured above, since parentFragmentManager throws once the sheet
            // is detached after dismiss.
            viewModel.showEnterPin {
                results.setFragmentResult(InputPinFragment.REQUEST_ENTER_PIN, bundleOf(InputPinFragment.SELECTED_ADDRESS to selectedWallet.walletAddress))
            }
            dismiss()
        }
        renameTV.setOnClickListener {
            viewModel.handleWalletMenuAction(R.id.rename, selectedWallet)
            dismiss()
        }
        copyTV.setOnClickListener {
            viewModel.handleWalletMenuAction(R.id.copy, selectedWallet)
            dismiss()
        }
        if (!isGroupedView && selectedWallet.network.networkGroup == AddressTypeEnum.EVM) {
            addNetworksTV.isVisible = true
            addNetworksTV.setOnClickListener {
                viewModel.launchTracked { viewModel.onAddDifferentNetwoksClick(selectedWallet, parentFragmentManager) }
                dismiss()
            }
        }
        shareTV.setOnClickListener {
            viewModel.handleWalletMenuAction(R.id.share, selectedWallet)
            dismiss()
        }
        // The wallet card's QR action: the address as a QR code.
        binding.qrTV.setOnClickListener {
            viewModel.router.navigateTo(QrAddressScreen(selectedWallet.walletAddress))
            dismiss()
        }
        // A missing flag reads as false, which leaves hide active.
        val isLastWallet = requireArguments().getBoolean("IS_LAST_WALLET")
        if (isLastWallet) {
            // The item only gets the theme's secondary text colour and no click listener, so the
            // last wallet cannot be hidden from here.
            hideTV.setTextColor(requireContext().resolveThemeAttribute(R.attr.TextSecondary).data)
            hideTV.compoundDrawableTintList =
                ColorStateList.valueOf(requireContext().resolveThemeAttribute(R.attr.TextSecondary).data)
        } else {
            hideTV.setOnClickListener {
                viewModel.handleWalletMenuAction(R.id.hide, selectedWallet)
                dismiss()
            }
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Sets the dependencies and the view-model factory from the wallets component. It must run
     * before viewModel is first read.
     */
    override fun injectDependencies(component: AppComponent) {
        val fragmentComponent = component.walletsComponent()
        dependencies = fragmentComponent.appComponent.dependenciesProvider.get()
        viewModelFactory = fragmentComponent.viewModelFactory()
    }
}
