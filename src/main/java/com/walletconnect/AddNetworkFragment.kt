package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar

/**
 * Asks the user to approve adding the selected network for a site. Cancelling returns a result
 * carrying requestId, provider and sessionTopic.
 */
class AddNetworkFragment : BaseFragment(R.layout.fragment_add_network), RetryListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: AddNetworkViewModel by u7.p(
        this,
        AddNetworkViewModel::class,
        wi7(this),
        xi7(this) { viewModelFactory }
    )

    /**
     * Arguments are read lazily on first use. Missing keys fall back to an empty string, so the
     * cancel result and the topic check never see null. Only siteUrl stays nullable.
     */
    private val requestId by lazy { requireArguments().getString("REQUEST_ID") ?: "" }
    private val provider by lazy { requireArguments().getString("PROVIDER") ?: "" }
    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC") ?: "" }
    private val siteUrl by lazy { requireArguments().getString("SITE_URL") }

    override fun getStateViewModel() = viewModel

    override fun setupData(parent: AppComponent) {
        val appComponent = (parent as ComponentHolder).getAddNetworkComponent()
        tracker = appComponent.parent.trackerProvider.get()
        viewModelFactory = appComponent.viewModelFactory()
    }

    /**
     * Same lookup chain as the other fragments: the binding exists only if every required view is
     * found. id names the first missing one in the exception.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // id of the view being looked up, reported when it is missing
        var id = R.id.cancelBtn
        val cancelBtn = b1.p(view, R.id.cancelBtn) as Button?
        if (cancelBtn != null) {
            id = R.id.createBtn
            val createBtn = b1.p(view, R.id.createBtn) as Button?
            if (createBtn != null) {
                id = R.id.dividerView
                // No cast here, so any View type is accepted as the divider.
                val dividerView = b1.p(view, R.id.dividerView)
                if (dividerView != null) {
                    id = R.id.domainTV
                    val domainTV = b1.p(view, R.id.domainTV) as TextView?
                    if (domainTV != null) {
                        id = R.id.labelET
                        val labelET = b1.p(view, R.id.labelET) as EditText?
                        if (labelET != null) {
                            id = R.id.newNetwork2IV
                            val newNetwork2IV = b1.p(view, R.id.newNetwork2IV) as ImageView?
                            if (newNetwork2IV != null) {
                                id = R.id.newNetworkDescriptionTV
                                val newNetworkDescriptionTV = b1.p(view, R.id.newNetworkDescriptionTV) as TextView?
                                if (newNetworkDescriptionTV != null) {
                                    id = R.id.newNetworkIV
                                    val newNetworkIV = b1.p(view, R.id.newNetworkIV) as ImageView?
                                    if (newNetworkIV != null) {
                                        id = R.id.newNetworkNameTV
                                        val newNetworkNameTV = b1.p(view, R.id.newNetworkNameTV) as TextView?
                                        if (newNetworkNameTV != null) {
                                            id = R.id.primaryVG
                                            // primaryVG is only checked for presence and is not
                                            // kept in the binding.
                                            if ((b1.p(view, R.id.primaryVG) as ConstraintLayout?) != null) {
                                                id = R.id.toolbar
                                                val toolbar = b1.p(view, R.id.toolbar) as FenbeniaToolbar?
                                                if (toolbar != null) {
                                                    id = R.id.walletConnectIV
                                                    val walletConnectIV = b1.p(view, R.id.walletConnectIV) as ImageView?
                                                    if (walletConnectIV != null) {
                                                        id = R.id.walletView
                                                        val walletView = b1.p(view, R.id.walletView) as FenbeNiaWalletView?
                                                        if (walletView != null) {
                                                            val binding = WalletBinding(
                                                                view as LinearLayoutCompat,
                                                                cancelBtn,
                                                                createBtn,
                                                                dividerView,
                                                                domainTV,
                                                                labelET,
                                                                newNetwork2IV,
                                                                newNetworkDescriptionTV,
                                                                newNetworkIV,
                                                                newNetworkNameTV,
                                                                toolbar,
                                                                walletConnectIV,
                                                                walletView
                                                            )

                                                            // Clips both network icons to their background
                                                            // outline shape.
                                                            newNetworkIV.clipToOutline = true
                                                            newNetwork2IV.clipToOutline = true

                                                            newNetworkIV.setImageResource(viewModel.selectedNetwork.walletIcon)
                                                            newNetwork2IV.setImageResource(viewModel.selectedNetwork.walletIcon)
                                                            // Both strings contain a format placeholder that is
                                                            // filled with the selected network's name.
                                                            newNetworkNameTV.text = getString(R.string.BrowserAddNetwork_AddNetworkX_Title).format(viewModel.selectedNetwork.networkName)

                                                            newNetworkDescriptionTV.text = getString(R.string.BrowserAddNetwork_NetworkDescriptionX_Title).format(viewModel.selectedNetwork.networkName)

                                                            labelET.setupInput()
                                                            // A null siteUrl sets null text, which shows empty.
                                                            // The scheme icon then gets an empty string.
                                                            domainTV.text = siteUrl?.toDomain()
                                                            domainTV.setSchemeIcon(siteUrl ?: "")
                                                            // The WalletConnect icon shows only when the request
                                                            // came with a session topic.
                                                            walletConnectIV.visibility = if (sessionTopic.isNotEmpty()) View.VISIBLE else View.GONE

                                                            // The toolbar action and the cancel button both
                                                            // cancel through reset.
                                                            toolbar.setOnRightTextClickListener {
                                                                reset()
                                                            }

                                                            cancelBtn.setOnClickListener {
                                                                reset()
                                                            }

                                                            createBtn.setOnClickListener(IndexedClickListener(1, this, binding))

                                                            viewModel.events3.observe(
                                                                viewLifecycleOwner, FunctionObserver(NetworkEventsAction(this))
                                                            )

                                                            viewModel.wallet.observe(
                                                                viewLifecycleOwner, FunctionObserver(WalletChangedAction(binding))
                                                            )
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The cancel result is posted under "CANCEL_RESULT" before closing, so the caller always
     * learns which request was declined.
     */
    override fun reset() {
        val bundle = AddNetworkCancelResult(requestId, provider, sessionTopic)
        setResult(bundle, "CANCEL_RESULT")
        viewModel.close()
    }
}
