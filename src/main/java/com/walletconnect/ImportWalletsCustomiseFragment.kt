/*
 * Lets the user pick which wallets of one network to keep, then hands that choice back to the
 * previous screen. Views are looked up by hand when the view is created; if any is missing, a
 * NullPointerException names the first one not found. Wallet clicks toggle entries in the
 * ViewModel's selectedWallets list, and LiveData observers push wallet lists into the adapter.
 * Submitting sends the network and a copy of the selection back under RESULT_WALLETS_SAVED and
 * pops the screen. setupData has to run before the ViewModel is first read.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

class ImportWalletsCustomiseFragment : BaseFragment(R.layout.fragment_import_wallets_customise) {

    /**
     * Non-null only from a successful onViewCreated until onDestroyView, so the progress methods
     * use a safe call and do nothing while no views exist.
     */
    private var binding: ImportWalletsCustomiseBinding? = null

    /**
     * Assigned in setupData and must be set before viewModel is first read, otherwise the
     * lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels delegate creates this lazily on first read and scopes it to the fragment, so
     * it outlives a recreated view.
     */
    private val viewModel: ImportWalletsCustomiseViewModel
            by viewModels<ImportWalletsCustomiseViewModel> { viewModelFactory }

    override fun getStateViewModel(): ImportWalletsCustomiseViewModel = viewModel

    /**
     * Built when the fragment is constructed, but the lambdas only read viewModel when a click
     * arrives, which is after onViewCreated has created it.
     */
    private val walletsAdapter: WalletsAdapter = WalletsAdapter(
        onFindMoreWalletsClicked = {
            viewModel.apply {
                launchTracked { findMoreWallets() }
            }
        },
        onWalletClicked = { clickedWallet ->
            viewModel.apply {
                // A wallet is identified by address and network together. With selected = [A on
                // eth], clicking A on eth finds index 0 and removes it, while clicking A on bsc
                // finds -1 and appends it.
                val indexToUpdate: Int =
                    selectedWallets.indexOfFirst { w -> w.walletAddress == clickedWallet.walletAddress && w.network == clickedWallet.network }
                if (indexToUpdate >= 0) selectedWallets.removeAt(indexToUpdate) else selectedWallets.add(
                    clickedWallet
                )
                refreshSelection(false)
            }
        }
    )

    /**
     * The tracker and the factory both come from the same stateFactory result; the factory also
     * gets this fragment and its arguments.
     */
    override fun setupData(appComponent: AppComponent) {
        appComponent.stateFactory().also {
            tracker = it.component.trackerProvider.get()
            viewModelFactory = AssistedViewModelFactory({ it.createState() }, this@ImportWalletsCustomiseFragment, this@ImportWalletsCustomiseFragment.arguments)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so callbacks that arrive later find null instead of views from a
        // torn-down hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // creates the view model before the views are bound
        viewModel
        // look up every view of the layout; the first missing one is reported below
        var missingId = R.id.descriptionTV
        // The nesting order decides which id is reported: missingId is set just before each
        // lookup, so a failure leaves the id of that view in it.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTV) != null) {
            missingId = R.id.networkLogoIV
            val networkLogoIV = ViewBindings.findChildViewById<ImageView>(view, R.id.networkLogoIV)
            if (networkLogoIV != null) {
                missingId = R.id.networkTV
                val networkTV = ViewBindings.findChildViewById<TextView>(view, R.id.networkTV)
                if (networkTV != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.submitBtn
                        val submitBtn = ViewBindings.findChildViewById<Button>(view, R.id.submitBtn)
                        if (submitBtn != null) {
                            missingId = R.id.toolbar
                            if (ViewBindings.findChildViewById<FenbeniaToolbar>(view, R.id.toolbar) != null) {
                                missingId = R.id.walletsRV
                                val walletsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.walletsRV)
                                if (walletsRV != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // ConstraintLayout, before any adapter or listener is
                                    // attached.
                                    view as ConstraintLayout
                                    val binding = ImportWalletsCustomiseBinding(
                                        networkLogoIV,
                                        networkTV,
                                        progressBar,
                                        submitBtn,
                                        walletsRV
                                    )
                                    // Stored so showProgress and dismissProgress can reach the
                                    // views later.
                                    this.binding = binding
                                    with(binding) {
                                        walletsRV.adapter = walletsAdapter
                                        walletsRV.itemAnimator = WalletItemAnimator()

                                        submitBtn.setOnClickListener {
                                            // ArrayList(selectedWallets) copies the list, so
                                            // toggles made after submitting do not change the list
                                            // already handed back.
                                            viewModel.apply {
                                                // The network's selection goes back to the
                                                // preview, which waits for RESULT_WALLETS_SAVED.
                                                setResult(network to ArrayList(selectedWallets), "RESULT_WALLETS_SAVED")
                                                // The result is set before navigating back, so it is
                                                // in place when the previous screen resumes.
                                                router.back()
                                            }
                                        }

                                        // All observers use viewLifecycleOwner, so they stop at
                                        // onDestroyView, the same point where binding is cleared.
                                        viewModel.networkState.observe(viewLifecycleOwner, NetworkNameBinder(binding)::invoke)
                                        viewModel.walletsState.observe(
                                            viewLifecycleOwner
                                        ) { (items, _) -> walletsRV.post { walletsAdapter.submitList(items) } }
                                        viewModel.networkWalletsState.observe(
                                            viewLifecycleOwner
                                        ) { (_, generated) ->
                                            viewModel.wallets.addAll(generated)
                                            viewModel.refreshSelection(false)
                                        }
                                    }
                                    // Returning here skips the throw below; the throw is reached
                                    // only when some lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun dismissProgress() {
        binding?.apply {
            submitBtn.show()
            walletsRV.show()
            progressBar.hide()
        }
    }

    /**
     * The progress bar is made visible directly, while the list and button go through hide, the
     * counterpart of show in dismissProgress.
     */
    override fun showProgress(size: Int) {
        binding?.apply {
            submitBtn.hide()
            walletsRV.hide()
            progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
