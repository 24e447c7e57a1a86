package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletsBinding
import fenbenia.digital.resources.constants.Constants
import kotlin.jvm.internal.FunctionAdapter

class WalletsFragment2: BaseFragment(R.layout.fragment_wallets) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var walletsController: WalletsSelectionController

    /**
     * viewModels is lazy and viewModelFactory is lateinit, so viewModel must not be read before
     * setupData has assigned the factory; earlier access throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: WalletsViewModel by viewModels { viewModelFactory }

    /**
     * Built on first access, which happens in onViewCreated, after setupData.
     */
    private val adapter: WalletListAdapter by lazy {
        WalletListAdapter(
            { state, data ->
                val v = viewModel
                v.launchTracked(
                    WalletScreensConfiguration()
                        .passWalletModel(data)
                        .let(state, v::onWalletClicked)
                )
            },

            { action, item ->
                when (action) {
                    WalletCardView.ACTION_SHOW_QR -> {
                        viewModel.router.navigateTo(QrAddressScreen(item.walletAddress.name))
                    }

                    WalletCardView.ACTION_CLEAR_WALLET -> {
                        // The wallet is cleared only after biometric validation succeeds; failure
                        // goes to showError.
                        withValidBiometric(
                            { viewModel.launchTracked(ClearWalletRequestLoop(item)) },
                            this::showError
                        )
                    }

                    WalletCardView.ACTION_COPY_ADDRESS -> {
                        val option = item.walletAddress.name
                        // The clipboard message is suppressed, so the copied dialog is the only
                        // feedback.
                        viewModel.showCopiedDialog()
                        context.copyClipboard(
                            walletAddresses = option,
                            title = getString(R.string.address_card_title),
                            shouldDisplayMessage = false
                        )
                    }
                }
            },

            { state, data ->
                val v = viewModel
                v.router.navigateTo(
                    AddNetworksScreen(AddNetworkCallback(state, v, data))
                )
            },

            { wallet ->
                viewModel.launchTracked(wallet.let(
                    viewModel.router.replaceScreen(
                        EditWalletScreen(updateForced = true)
                    ),
                    viewModel::navigateToWalletDetails
                ))
            },

            {
                viewModel.launchTracked(viewModel.router.navigateBack(true))
            },

            {
                viewModel.launchTracked(
                    WalletScreensConfiguration().importWallet()
                        .let(viewModel.router.currentScreen(), viewModel::navigateToWalletDetails))
            },
            false
        )
    }

    override fun getStateViewModel() = viewModel

    override fun setupData(component: AppComponent) {
        val fragmentComponent = (component as AppComponent).walletsComponent()
        tracker = fragmentComponent.appComponent.trackerProvider.get()
        viewModelFactory = fragmentComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadWallets()
        val binding = FragmentWalletsBinding.bind(view)
        with(binding) {
            walletsController = WalletsSelectionController(
                selectionCallback = SelectionCallbackOne(this@WalletsFragment2),
                actionModeCallback = SelectionCallbackTwo(this@WalletsFragment2),
                context = requireContext(),
                recyclerView = requireView().findViewById(R.id.walletsRV)
            )
            walletsRV.adapter = adapter
            // Only the first four progress colours are used
            root.setColorSchemeResources(
                Constants.APP_PROGRESS_COLOR[0],
                Constants.APP_PROGRESS_COLOR[1],
                Constants.APP_PROGRESS_COLOR[2],
                Constants.APP_PROGRESS_COLOR[3]
            )
            root.setOnRefreshListener {
                getStateViewModel().updateWallets()
            }
            toolbar.setOnSecondIconClickListener {
                val x = viewModel
                val v = x.profileScreens.profile()
                x.router.navigateTo(v)
            }
            toolbar.setOnFirstIconClickListener {
                val x = viewModel
                x.walletScreens.createImportWalletSheet().show(childFragmentManager, "ImportWalletBottomSheet")
            }

            // Checking the switch clears the current selection, so no selection made in the other
            // mode carries over.
            groupSwitch.setOnCheckedChangeListener { _, isChecked ->
                with(viewModel) {
                    onGroupSwitchCheckedChanged(isChecked)
                    if (isChecked) {

                        // When context is null the whole block is skipped, including disableGroup;
                        // the unchecked branch calls enableGroup unconditionally.
                        context?.run {
                            disableGroup()
                            showToast(getString(R.string.check_off_the_group_switch_to_select))
                        }

                        selectedWallets.clear()

                        // Both linked positions are reset together, but only when a wallet
                        // position is set; a lone networksPositionLinked is left as is.
                        if(walletsPositionLinked != null) {
                            walletsPositionLinked = null
                            networksPositionLinked = null
                        }
                    }
                    else enableGroup()

                    // These run for both states, after the group state and selection have been
                    // updated.
                    startActionMode()
                    searchQueryLiveData.call()
                }
            }

            getStateViewModel().run {
                walletListLiveData.run {
                    // Observers are bound to viewLifecycleOwner, so they are removed when the view
                    // is destroyed.
                    observe(viewLifecycleOwner, WalletsObserver(WalletListCallback(binding, this@WalletsFragment2)))
                }
                hasReadOnlyWalletsStream.run {
                    observe(viewLifecycleOwner, WalletsObserver(ReadOnlyWalletsHandler(binding)))
                }
                scrollPosition.run {
                    observe(viewLifecycleOwner, WalletsObserver(ScrollPositionHandler(binding)))
                }
                progress.run {
                    observe(viewLifecycleOwner, WalletsObserver(ProgressHandler(this@WalletsFragment2)))
                }
            }


            // The payload must be a Set; any other type throws ClassCastException at this cast.
            event("NETWORK_SELECTION_RESULT") { name ->
                name as Set<*>
                viewModel.launchTracked {
                    val x = viewModel
                    x.showProgress()
                    x.networksSelected(name)
                }
                viewModel.selectedAddresses.clear()
            }

            event("ENTERED_NAME") { name ->
                viewModel.showProgress(true)
                // Here selectedAddresses is cleared inside the launched block, after
                // saveWalletName, whereas the network result clears it right after launching.
                viewModel.launchTracked(context) { context ->
                    context.saveWalletName(name, viewModel)
                    viewModel.selectedAddresses.clear()
                }
            }
        }
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * compare equal. Any Observer2 that is also a FunctionAdapter2 can match.
     */
    class WalletsObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else false
        }

        override fun getFunctionDelegate(): (Any?) -> Unit {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
