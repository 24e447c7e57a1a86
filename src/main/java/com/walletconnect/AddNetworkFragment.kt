/*
 * Shows a screen asking to add the view model's selected network, with a label field and the
 * requesting site's domain, and reports cancellation back to the caller. setupData must run first,
 * because it supplies the tracker and the factory that the lazily built view model needs.
 * onViewCreated checks that each view it uses is present, fills icons and texts from the selected
 * network and the site URL, wires the buttons, and subscribes to the view model's network and
 * wallet streams for the view's lifetime. Cancel and the toolbar's right text both go through
 * reset, which posts a result and then asks the view model to go back.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentAddNetworkBinding
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar

class AddNetworkFragment : BaseViewModelFragment<NetworkSelectionViewModel3>(R.layout.fragment_add_network), Resettable2 {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in setupData and must be set before viewModel is first read, since the viewModels
     * delegate calls this factory on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: NetworkSelectionViewModel3 by viewModels { viewModelFactory }

    /**
     * Each argument is read on first use, and requireArguments throws if no arguments were set. A
     * missing REQUEST_ID, PROVIDER or SESSION_TOPIC becomes an empty string, while SITE_URL stays
     * nullable.
     */
    private val requestId by lazy { requireArguments().getString("REQUEST_ID") ?: "" }
    private val provider by lazy { requireArguments().getString("PROVIDER") ?: "" }
    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC") ?: "" }
    private val siteUrl by lazy { requireArguments().getString("SITE_URL") }

    override fun getStateViewModel() = viewModel

    /**
     * Receives the app component and fills tracker and the factory that the viewModels delegate
     * depends on.
     */
    override fun setupData(parent: AppComponent) {
        tracker = parent.trackerProvider.get()
        viewModelFactory = parent.dAppViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // id of the view being looked up, reported when it is missing
        var id = R.id.cancelBtn
        // Each lookup sits inside the previous null check, so the first missing view leaves id
        // pointing at itself and control falls through to the exception at the end.
        val cancelBtn = view.findViewById<View>(R.id.cancelBtn) as Button?
        if (cancelBtn != null) {
            id = R.id.createBtn
            val createBtn = view.findViewById<View>(R.id.createBtn) as Button?
            if (createBtn != null) {
                id = R.id.dividerView
                val dividerView = view.findViewById<View>(R.id.dividerView)
                if (dividerView != null) {
                    id = R.id.domainTV
                    val domainTV = view.findViewById<View>(R.id.domainTV) as TextView?
                    if (domainTV != null) {
                        id = R.id.labelET
                        val labelET = view.findViewById<View>(R.id.labelET) as EditText?
                        if (labelET != null) {
                            id = R.id.newNetwork2IV
                            val newNetwork2IV = view.findViewById<View>(R.id.newNetwork2IV) as ImageView?
                            if (newNetwork2IV != null) {
                                id = R.id.newNetworkDescriptionTV
                                val newNetworkDescriptionTV = view.findViewById<View>(R.id.newNetworkDescriptionTV) as TextView?
                                if (newNetworkDescriptionTV != null) {
                                    id = R.id.newNetworkIV
                                    val newNetworkIV = view.findViewById<View>(R.id.newNetworkIV) as ImageView?
                                    if (newNetworkIV != null) {
                                        id = R.id.newNetworkNameTV
                                        val newNetworkNameTV = view.findViewById<View>(R.id.newNetworkNameTV) as TextView?
                                        if (newNetworkNameTV != null) {
                                            id = R.id.primaryVG
                                            // primaryVG is only checked for presence and is not
                                            // used afterwards.
                                            if ((view.findViewById<View>(R.id.primaryVG) as ConstraintLayout?) != null) {
                                                id = R.id.toolbar
                                                val toolbar = view.findViewById<View>(R.id.toolbar) as FenbeniaToolbar?
                                                if (toolbar != null) {
                                                    id = R.id.walletConnectIV
                                                    val walletConnectIV = view.findViewById<View>(R.id.walletConnectIV) as ImageView?
                                                    if (walletConnectIV != null) {
                                                        id = R.id.walletView
                                                        val walletView = view.findViewById<View>(R.id.walletView) as FenbeNiaWalletView?
                                                        if (walletView != null) {
                                                            // The binding is built only once every checked view
                                                            // is present, and it is shared with the create
                                                            // listener and the wallet observer.
                                                            val binding = FragmentAddNetworkBinding.bind(view)

                                                            // With clipToOutline set, both icons draw only
                                                            // inside their outline, which comes from the view's
                                                            // background or outline provider.
                                                            newNetworkIV.clipToOutline = true
                                                            newNetwork2IV.clipToOutline = true

                                                            // Both icons show the selected network's walletIcon,
                                                            // and the title and description put its networkName
                                                            // into the format placeholder of their string
                                                            // resources.
                                                            newNetworkIV.setImageResource(viewModel.selectedNetwork.walletIcon)
                                                            newNetwork2IV.setImageResource(viewModel.selectedNetwork.walletIcon)
                                                            newNetworkNameTV.text = getString(R.string.BrowserAddNetwork_AddNetworkX_Title).format(viewModel.selectedNetwork.networkName)

                                                            newNetworkDescriptionTV.text = getString(R.string.BrowserAddNetwork_NetworkDescriptionX_Title).format(viewModel.selectedNetwork.networkName)

                                                            labelET.focusAndShowKeyboard()
                                                            // A null siteUrl leaves the domain text null and
                                                            // passes an empty string to setSchemeIcon.
                                                            domainTV.text = siteUrl?.extractFirstMatch()
                                                            domainTV.setSchemeIcon(siteUrl ?: "")
                                                            // walletConnectIV appears only when a session topic
                                                            // was passed, so an absent SESSION_TOPIC becomes an
                                                            // empty string and hides the icon as GONE, taking no
                                                            // layout space.
                                                            walletConnectIV.visibility = if (sessionTopic.isNotEmpty()) View.VISIBLE else View.GONE

                                                            // The toolbar's right text and the cancel button
                                                            // both end in reset, so either one cancels the
                                                            // request the same way.
                                                            toolbar.setOnRightTextClickListener {
                                                                reset()
                                                            }

                                                            cancelBtn.setOnClickListener {
                                                                reset()
                                                            }

                                                            createBtn.setOnClickListener(IndexedClickListener(1, this, binding))

                                                            // Both observers are tied to viewLifecycleOwner, so
                                                            // they stop at onDestroyView and a recreated view
                                                            // subscribes afresh instead of stacking observers.
                                                            viewModel.network.observe(
                                                                viewLifecycleOwner, FunctionObserver(NetworkEventsAction(this))
                                                            )

                                                            viewModel.wallet.observe(
                                                                viewLifecycleOwner, FunctionObserver(WalletChangedAction(binding))
                                                            )
                                                            // Returning here skips the missing-view exception
                                                            // below.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, a layout without a
        // toolbar gets here with id equal to R.id.toolbar, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Posts a CancelResult with the request id, provider and session topic under the CANCEL_RESULT
     * key first, then calls onBackPressed on the view model.
     */
    override fun reset() {
        val bundle = CancelResult(requestId, provider, sessionTopic)
        setResult(bundle, "CANCEL_RESULT")
        viewModel.onBackPressed()
    }
}
