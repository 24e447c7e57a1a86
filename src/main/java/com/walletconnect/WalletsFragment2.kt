/*
 * Shows the user's wallets and starts wallet actions from that list. When the view is created, it
 * reloads wallets and binds the adapter. It also attaches drag-to-reorder, wires pull-to-refresh,
 * the toolbar icons and the group switch, and observes four view model streams. Each stream goes
 * through a WalletsObserver wrapper to its own handler. It also listens for PIN and rename results
 * coming back from child screens. setupData must run first, because viewModel is built from the
 * lateinit factory it assigns.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletsBinding
import fenbenia.digital.resources.constants.Constants
import kotlin.jvm.internal.FunctionAdapter

class WalletsFragment2: BaseFragment(R.layout.fragment_wallets) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: WalletsViewModel by viewModels { viewModelFactory }

    /**
     * Built on first access, which happens in onViewCreated, after setupData. Its arguments follow
     * WalletListAdapter: menu, wallet click, add networks, edit, create, import.
     */
    val adapter: WalletListAdapter by lazy {
        // The menu lambda tells the actions sheet whether this is the only visible wallet, and
        // hasReadOnlyWallets == true treats a null value as false.
        WalletListAdapter(
            { item ->
                viewModel.walletScreens.createWalletActionsFragment(item, viewModel.visibleWallets.size == 1, viewModel.hasReadOnlyWallets == true)
                    .show(childFragmentManager, "WalletActionsFragment")
            },

            { data -> viewModel.onWalletClicked(data) },

            { data ->
                viewModel.launchTracked { viewModel.onAddDifferentNetwoksClick(data, childFragmentManager) }
            },

            { viewModel.onEditClicked() },

            { viewModel.onCreateWalletClicked() },

            SessionEventAction(this),
            false
        )
    }

    /** Drags wallet rows to reorder them; WalletListCallback pins the title rows and the last row. */
    lateinit var swipeHelper: SwipeActionsCallback

    override fun getStateViewModel() = viewModel

    override fun setupData(component: AppComponent) {
        // Assigns tracker and viewModelFactory from the wallets component, which must happen
        // before the viewModel delegate is first read.
        val fragmentComponent = (component as AppComponent).walletsComponent()
        tracker = fragmentComponent.appComponent.trackerProvider.get()
        viewModelFactory = fragmentComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wallets reload on every view creation, including a return from the back stack, before
        // any observer is registered.
        viewModel.loadWallets()
        val binding = FragmentWalletsBinding.bind(view)
        with(binding) {
            walletsRV.adapter = adapter
            // The first lambda moves the wallet in the view model at each drag step, and the
            // second runs the tracked "wallet move" job with the final position; drags go only up
            // or down.
            swipeHelper = object : SwipeActionsCallback(
                { from: Int, to: Int -> viewModel.moveWallet(from, to) },
                { position: Int -> viewModel.launchTracked("wallet move") { viewModel.ItemMovedCoroutine(position) } },
                requireContext(), walletsRV, ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0, 16,
            ) {}
            // Drags have no effect until the helper is attached to the list.
            swipeHelper.itemTouchHelper.attachToRecyclerView(walletsRV)
            // Only the first four progress colours are used
            root.setColorSchemeResources(
                Constants.APP_PROGRESS_COLOR[0],
                Constants.APP_PROGRESS_COLOR[1],
                Constants.APP_PROGRESS_COLOR[2],
                Constants.APP_PROGRESS_COLOR[3]
            )
            // Pull-to-refresh calls the same loadWallets used when the view is created.
            root.setOnRefreshListener {
                getStateViewModel().loadWallets()
            }
            // The second toolbar icon opens the profile screen through the view model's router.
            toolbar.setOnSecondIconClickListener {
                val x = viewModel
                val v = x.profileScreens.profile()
                x.router.navigateTo(v)
            }
            // The first toolbar icon opens the import-wallet bottom sheet as a child fragment.
            toolbar.setOnFirstIconClickListener {
                val x = viewModel
                x.walletScreens.createImportWalletSheet().show(childFragmentManager, "ImportWalletBottomSheet")
            }

            // The switch's new checked state goes straight to the view model.
            groupSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onGroupSwitchCheckedChanged(isChecked)
            }

            getStateViewModel().run {
                walletListLiveData.run {
                    // Each stream gets its own handler, and all of them are tied to the view
                    // lifecycle so they stop when the view is destroyed.
                    observe(viewLifecycleOwner, WalletsObserver(WalletListCallback(binding, this@WalletsFragment2)))
                }
                hasReadOnlyWalletsStream.run {
                    observe(viewLifecycleOwner, WalletsObserver(ReadOnlyWalletsHandler(binding)))
                }
                scrollPosition.run {
                    observe(viewLifecycleOwner, WalletsObserver(ScrollPositionHandler(binding)))
                }
                progress.run {
                    observe(viewLifecycleOwner, WalletsObserver(WalletsProgressHandler(this@WalletsFragment2)))
                }
            }

            // A verified PIN runs what the wallet menu asked for; its result opens the wallet's private key.
            observeResult<Unit>("PIN_RESULT_SUCCESS") { viewModel.onPinEntered?.invoke() }
            // The result carries the selected address; first throws if no visible wallet has that
            // address, including when the address is null.
            childFragmentManager.setFragmentResultListener(InputPinFragment.REQUEST_ENTER_PIN, viewLifecycleOwner) { _, result ->
                val address = result.getString(InputPinFragment.SELECTED_ADDRESS)
                viewModel.router.navigateTo(PrivateKeyRoute(viewModel.visibleWallets.first { it.walletAddress == address }))
            }
            // RenameWalletFragment's result: the wallet and its new name.
            observeResult<Pair<TotalWalletModel, String>>("ENTERED_NAME") { (wallet, name) ->
                viewModel.progress.value = true
                // The progress flag set just before launch is cleared only after the rename call
                // returns.
                viewModel.launchTracked {
                    WalletNameChangedSuspend(name, wallet, viewModel)()
                    viewModel.progress.value = false
                }
            }
        }
    }

    /**
     * Same Observer adapter as in the history screen: equality and hashCode follow the wrapped
     * function.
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
