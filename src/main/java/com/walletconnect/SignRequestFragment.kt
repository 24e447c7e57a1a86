/*
 * Shows a site's request to sign, encrypt or decrypt data and sends the user's decision back to
 * the caller as a fragment result. Request fields come from the arguments bundle. The view model
 * supplies the shown data, the chosen wallet and the signed output, and the fragment observes
 * these once its view exists. The format tabs change the shown text without touching the view
 * model's raw data. Signing starts from the button and runs again with true after a
 * PIN_RESULT_SUCCESS result, ending with SIGN_RESULT, while the toolbar action ends with
 * CANCEL_RESULT.
 */
package com.walletconnect

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum

class SignRequestFragment : BaseViewModelFragment<SignRequestViewModel>(R.layout.fragment_sign_request), Resettable2, TabLayout.OnTabSelectedListener {

    private companion object {

        const val defaultIndex: Int = 0

    }

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SignRequestViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Each argument below is lazy, so the bundle is read only on first use, and a missing required
     * key makes the !! throw at that moment rather than when the fragment is created.
     */
    private val requestId: String by lazy { requireArguments().getString("REQUEST_ID")!! }

    private val provider: String by lazy { requireArguments().getString("PROVIDER")!! }

    private val nonce: String by lazy { requireArguments().getString("NONCE")!! }

    private val sessionTopic: String by lazy { requireArguments().getString("SESSION_TOPIC")!! }

    private val sourcePublicKey: String by lazy { requireArguments().getString("SOURCE_PUBLIC_KEY")!! }

    private val screenType: SignScreenTypeEnum by lazy {
        // A missing SCREEN_TYPE passes an empty string to fromString instead of throwing like the
        // other arguments.
        SignScreenTypeEnum.fromString(requireArguments().getString("SCREEN_TYPE") ?: "")
    }

    private val siteUrl: String by lazy { requireArguments().getString("SITE_URL")!! }

    private val recipientKeys: ArrayList<String> by lazy {
        requireArguments().getStringArrayList("RECIPIENT_KEYS")!!
    }

    private val siteIconUrl: String by lazy {
        "https://s2.googleusercontent.com/s2/favicons?domain=%1s&sz=128".format(siteUrl.extractFirstMatch())
    }

    private val signatureId: Int by lazy { requireArguments().getInt("SIGNATURE_ID") }

    private val selectedWallet: TotalWalletModel? by lazy {
        // API 33 added the class-typed getParcelable. Older releases use the deprecated call with
        // a safe cast, which yields null for a missing or differently typed value.
        if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("SELECTED_WALLET", TotalWalletModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("SELECTED_WALLET") as? TotalWalletModel
        }
    }

    override fun getStateViewModel() = viewModel

    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        // Must run before viewModel is first read: its factoryProducer reads this lateinit
        // property.
        viewModelFactory = component.dAppViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val je = WalletScreenBinding.bind(view)

        je.apply {
            domainTV.text = siteUrl.extractFirstMatch()
            domainTV.setSchemeIcon(siteUrl)
            // The toolbar action cancels through reset and posts CANCEL_RESULT, while cancelBtn
            // only navigates back and posts no result.
            toolbar.setOnRightTextClickListener { reset() }
            cancelBtn.setOnClickListener { viewModel.onBackPressed() }
            walletConnectIV.isVisible = sessionTopic.isNotEmpty()

            // Only encrypt and decrypt replace the labels set by the layout; decrypt also hides
            // the format tabs, so its data cannot be converted.
            when (screenType) {
                SignScreenTypeEnum.ENCRYPT -> {
                    signBtn.text = getString(R.string.encryptButton)
                    toolbar.setTitle(getString(R.string.encryptDataTitle))
                    signHintTV.text = getString(R.string.SignatureScreen_DataToEncrypt_Field)
                }
                SignScreenTypeEnum.DECRYPT -> {
                    signBtn.text = getString(R.string.decryptButton)
                    toolbar.setTitle(getString(R.string.SignatureScreen_DecryptData_Title))
                    signHintTV.text = getString(R.string.SignatureScreen_DecryptDataRequest_Field)

                    formatTL.hide()
                }
                else -> Unit
            }

            formatTL.clipToOutline = true
            siteIV.clipToOutline = true

            // The browser drawable is shown in siteIV until the site icon has loaded.
            Glide.with(requireContext())
                .load(siteIconUrl)
                .placeholder(R.drawable.ic_browser)
                .into(siteIV)

            // Tab ids select the display format: 1 = UTF-8, 2 = hex, 3 = base64
            formatTL.apply {
                addTab(newTab().apply { text = getString(R.string.utf_8); id = 1 })
                addTab(newTab().apply { text = getString(R.string.hex); id = 2 })
                addTab(newTab().apply { text = getString(R.string.base64); id = 3 })
                // Registered after the tabs exist, so the first tab being selected as it is added
                // does not trigger a conversion.
                addOnTabSelectedListener(this@SignRequestFragment)
            }

            signBtn.setOnClickListener {
                // Passes false on a tap; the same call is repeated with true once
                // PIN_RESULT_SUCCESS comes back below.
                viewModel.onSignClick(false)
            }
        }

        viewModel.apply {
            // All three observers are tied to viewLifecycleOwner, so they detach when the view is
            // destroyed and are added again by the next onViewCreated.
            signDataEventView.observe(viewLifecycleOwner, ::handleSignDataEventView)

            displayDataView.observe(viewLifecycleOwner, je::handleDisplayDataView)

            // Inside viewModel.apply this resolves to the view model's selectedWallet stream, not
            // the fragment's argument of the same name, because the apply receiver is the nearer
            // scope.
            selectedWallet.observe(viewLifecycleOwner) { je.handleSelectedWallet(it) }
        }

        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") { viewModel.onSignClick(true) }
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {}

    override fun onTabReselected(p0: TabLayout.Tab?) {}

    override fun onTabSelected(p0: TabLayout.Tab?) {
        when (p0?.id) {
            1 -> viewModel.formatDisplayData()

            // Tabs 2 and 3 write only displayData and leave rawData as it is, so every switch
            // converts from the original data, not from the last shown form.
            2 -> {
                // Data that is already hex is kept. Base64 is decoded to bytes, and anything else
                // goes through encodeBytes on its UTF-8 bytes, and both results pass through
                // toUnsignedHex. Any exception shows rawData unchanged.
                val hexData: String = runCatching {
                    if (viewModel.rawData.isUnsignedHex) {
                        viewModel.rawData
                    } else {
                        when {
                            viewModel.rawData.isBase64WithPadding ->
                                Base64.decode(viewModel.rawData, Base64.NO_PADDING).toHex()

                            else -> {
                                val dataBytes = viewModel.rawData.toByteArray()

                                encodeBytes(
                                    data = dataBytes,
                                    size = dataBytes.size
                                )
                                    .asHexString()
                            }
                        }.toUnsignedHex()
                    }
                }.getOrNull() ?: viewModel.rawData

                viewModel.displayData.setValue(hexData)
            }

            3 -> {
                val base64Data: String = runCatching {
                    // The hex check comes first, so a value accepted by both checks is treated as
                    // hex; NO_WRAP keeps the output on one line. For example, plain "hi" gives
                    // UTF-8 bytes 0x68 0x69 and then "aGk=".
                    when {
                        viewModel.rawData.isUnsignedHex -> Base64.encodeToString(
                            viewModel.rawData.hexToByteArray(),
                            Base64.NO_WRAP
                        )

                        viewModel.rawData.isBase64WithPadding -> viewModel.rawData

                        else -> Base64.encodeToString(viewModel.rawData.toByteArray(), Base64.NO_WRAP)
                    }
                }.getOrNull() ?: viewModel.rawData

                viewModel.displayData.setValue(base64Data)
            }
        }
    }

    override fun reset() {
        // The cancel result is posted before navigating back, carrying requestId, provider and
        // sessionTopic.
        setResult(
            result = CancelResult(requestId, provider, sessionTopic),
            key = "CANCEL_RESULT"
        )
        viewModel.onBackPressed()
    }

    private fun WalletScreenBinding.handleSelectedWallet(wallet: TotalWalletModel?) {
        when (screenType) {
            // Encrypt and decrypt always show the request's source key and ignore the chosen
            // wallet. Other types show the wallet, or fall back to the source key when none is
            // chosen, and that fallback is enabled only when a session topic is present.
            SignScreenTypeEnum.ENCRYPT, SignScreenTypeEnum.DECRYPT -> walletView.setData(sourcePublicKey, true)
            else ->
                if (wallet != null) {
                    walletView.setData(wallet)
                } else {
                    walletView.run {
                        isEnabled = sessionTopic.isNotEmpty()
                        setData(sourcePublicKey, false)
                    }
                }
        }

        // For SIGN the wallet view is shown, and the hint and body appear only when a nonce is
        // present. Every other type hides the wallet view filled above and always shows the hint
        // and body.
        bodyTV.isVisible = when (screenType) {
            SignScreenTypeEnum.SIGN -> {
                walletView.isVisible = true
                signHintTV.isVisible = nonce.isNotEmpty()

                nonce.isNotEmpty()
            }

            else -> {
                walletView.isVisible = false
                signHintTV.isVisible = true

                true
            }
        }
    }

    /**
     * The PIN was verified: the request goes back to be signed and answered to its page or session (getInt
     * gives 0 when SIGNATURE_ID is absent).
     */
    private fun handleSignDataEventView(data: String) {
        // Packs the view model's output with the request fields from the arguments and posts the
        // result before navigating back.
        setResult(SignInputData(requestId, provider, data, signatureId, screenType, recipientKeys, sourcePublicKey, nonce, sessionTopic), "SIGN_RESULT")
        viewModel.onBackPressed()
    }
}

/**
 * Shows the text from displayDataView as it is; the function is passed as a bound reference, so
 * its observer needs no lambda.
 */
private fun WalletScreenBinding.handleDisplayDataView(model: String) {
    bodyTV.text = model
}
