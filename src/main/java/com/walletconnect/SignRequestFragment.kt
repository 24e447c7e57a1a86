package com.walletconnect

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum

/**
 * Shows a site's sign, encrypt or decrypt request and lets the user pick how the data is
 * displayed.
 */
class SignRequestFragment : BaseFragment(R.layout.fragment_sign_request), Resettable2, TabLayout.OnTabSelectedListener {

    private companion object {

        const val defaultIndex: Int = 0

    }

    internal lateinit var viewModelFactory: AppViewModelFactory

    override val stateViewModel: SignRequestViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Required arguments use !!, so a missing key throws on first access rather than at creation.
     */
    private val requestId: String by lazy { requireArguments().getString("REQUEST_ID")!! }

    private val provider: String by lazy { requireArguments().getString("PROVIDER")!! }

    private val nonce: String by lazy { requireArguments().getString("NONCE")!! }

    private val sessionTopic: String by lazy { requireArguments().getString("SESSION_TOPIC")!! }

    private val sourcePublicKey: String by lazy { requireArguments().getString("SOURCE_PUBLIC_KEY")!! }

    private val screenType: SignScreenTypeEnum by lazy {
        // A missing screen type is passed on as an empty string instead of throwing.
        SignScreenTypeEnum.fromString(requireArguments().getString("SCREEN_TYPE") ?: "")
    }

    private val siteUrl: String by lazy { requireArguments().getString("SITE_URL")!! }

    /**
     * The favicon is requested at 128 px for the domain extracted from the site URL.
     */
    private val recipientKeys: ArrayList<String> by lazy {
        requireArguments().getStringArrayList("RECIPIENT_KEYS")!!
    }

    private val siteIconUrl: String by lazy {
        "https://s2.googleusercontent.com/s2/favicons?domain=%1s&sz=128".format(siteUrl.extractFirstMatch())
    }

    private val signatureId: Int by lazy { requireArguments().getInt("SIGNATURE_ID") }

    private val selectedWallet: TotalWalletModel? by lazy {
        // API 33 has a typed getParcelable; older versions use the untyped one, where the safe
        // cast turns a wrong type into null.
        if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("SELECTED_WALLET", TotalWalletModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("SELECTED_WALLET") as? TotalWalletModel
        }
    }

    override fun setupData(component: Marker) {
        // Throws ClassCastException if the component is not an AppComponent.
        component as AppComponent

        val profileComponent = component.profileComponent()
        tracker = profileComponent.dependencies.tracker.get()
        // Must run before stateViewModel is first read: its factoryProducer reads this lateinit
        // property.
        viewModelFactory = profileComponent.createRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val je = WalletScreenBinding.bind(view)

        je.apply {
            domainTV.text = siteUrl.extractFirstMatch()
            setSchemeIcon(domainTV, siteUrl)
            toolbar.setOnRightTextClickListener { reset() }
            cancelBtn.setOnClickListener { stateViewModel.onBackPressed() }
            // The WalletConnect icon appears only when the request came with a session topic.
            walletConnectIV.isVisible = sessionTopic.isNotEmpty()

            when (screenType) {
                SignScreenTypeEnum.ENCRYPT -> {
                    signBtn.text = getString(R.string.encryptButton)
                    toolbar.title = getString(R.string.encryptDataTitle)
                    signHintTV.text = getString(R.string.SignatureScreen_DataToEncrypt_Field)
                }
                SignScreenTypeEnum.DECRYPT -> {
                    signBtn.text = getString(R.string.decryptButton)
                    toolbar.title = getString(R.string.SignatureScreen_DecryptData_Title)
                    signHintTV.text = getString(R.string.SignatureScreen_DecryptDataRequest_Field)

                    // Decrypt requests offer no display-format tabs.
                    formatTL.hide()
                }
                else -> Unit
            }

            formatTL.clipToOutline = true
            siteIV.clipToOutline = true

            imageLoader(requireContext())
                .load(siteIconUrl)
                .placeholder(R.drawable.ic_browser)
                .into(siteIV)

            // Tab ids select the display format: 1 = UTF-8, 2 = hex, 3 = base64
            formatTL.apply {
                b(
                    k().apply { b(getString(R.string.utf_8)); i = 1; h?.id = 1 }
                )

                b(
                    k().apply { b(getString(R.string.hex)); i = 2; h?.id = 2 }
                )
                b(
                    k().apply { b(getString(R.string.base64)); i = 3; h?.id = 3 }
                )
                a(this@SignRequestFragment)
            }

            signBtn.setOnClickListener {
                stateViewModel.signData()
            }
        }

        stateViewModel.apply {
            signDataEventView.observe(viewLifecycleOwner, ::handleSignDataEventView)

            displayDataView.observe(viewLifecycleOwner, je::handleDisplayDataView)

            // Inside apply this resolves to the view model's selectedWallet, not the fragment's
            // lazy property of the same name.
            selectedWallet.observe(viewLifecycleOwner) { je.handleSelectedWallet(it) }
        }

        observeResult("PIN_RESULT_SUCCESS", ::handlePinResult)
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {}

    override fun onTabReselected(p0: TabLayout.Tab?) {}

    override fun onTabSelected(p0: TabLayout.Tab?) {
        // Tab ids match those set on creation: 1 UTF-8, 2 hex, 3 base64.
        when (p0?.id) {
            1 -> stateViewModel.formatDisplayData()

            2 -> {
                // Any conversion failure falls back to showing the raw data unchanged. Unsigned
                // hex is shown as is, padded base64 is decoded to bytes first, and other text is
                // converted from its UTF-8 bytes.
                val hexData: String = runCatching {
                    if (stateViewModel.getRawData().isUnsignedHex) {
                        stateViewModel.getRawData()
                    } else {
                        when {
                            stateViewModel.getRawData().isBase64WithPadding ->
                                Base64.decode(stateViewModel.getRawData(), Base64.NO_PADDING).toHex()

                            else -> {
                                val dataBytes = stateViewModel.getRawData().toByteArray()

                                encodeBytes(
                                    data = dataBytes,
                                    size = dataBytes.size
                                )
                                    .asHexString()
                            }
                        }.toUnsignedHex()
                    }
                }.getOrNull() ?: stateViewModel.getRawData()

                stateViewModel.displayData.setValue(hexData)
            }

            3 -> {
                // Hex is decoded to bytes and padded base64 passes through. NO_WRAP keeps the
                // output on one line. A failure shows the raw data.
                val base64Data: String = runCatching {
                    when {
                        stateViewModel.getRawData().isUnsignedHex -> Base64.encodeToString(
                            stateViewModel.getRawData().hexToByteArray(),
                            Base64.NO_WRAP
                        )

                        stateViewModel.getRawData().isBase64WithPadding -> stateViewModel.getRawData()

                        else -> Base64.encodeToString(stateViewModel.getRawData().toByteArray(), Base64.NO_WRAP)
                    }
                }.getOrNull() ?: stateViewModel.getRawData()

                stateViewModel.displayData.setValue(base64Data)
            }
        }
    }

    override fun reset() {
        // The cancel result carries the request identifiers so the requester can be told the
        // request was declined.
        setResult(
            result = CancelResult(requestId, provider, sessionTopic),
            requestKey = "CANCEL_RESULT"
        )
        stateViewModel.onBackPressed()
    }

    private fun WalletScreenBinding.handleSelectedWallet(wallet: TotalWalletModel?) {
        when (screenType) {
            // Encrypt and decrypt always show the source public key, whatever wallet is selected.
            SignScreenTypeEnum.ENCRYPT, SignScreenTypeEnum.DECRYPT -> walletView.setData(sourcePublicKey, true)
            else ->
                if (wallet != null) {
                    walletView.setData(wallet)
                } else {
                    walletView.run {
                        // With no selected wallet, the key view is enabled only for WalletConnect
                        // sessions.
                        isEnabled = sessionTopic.isNotEmpty()
                        setData(sourcePublicKey, false)
                    }
                }
        }

        // A sign request shows the body and hint only when a nonce was given. Other types hide the
        // wallet view and always show them.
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

    private fun handleSignDataEventView(event: SignDataEventView) {
        when (event) {
            is SignDataEventView.ConfirmSignData -> router.oldLaunch(
                navigationFlow = event.navigationFlow,
                popUpToRoute = Screen.Popup,
                inclusive = event.inclusive,
                withSingleTop = true
            )

            SignDataEventView.OpenRequestResultScreen -> router.oldLaunch(
                R.id.actionSignRequestFragmentToSignRequestResultFragment
            )
        }
    }

    /**
     * getInt returns 0 when SIGNATURE_ID is absent.
     */
    private fun handlePinResult(bundle: Bundle) {
        val result = bundle.getTypedValue(RESULT, PinResult::class.java)

        stateViewModel.sign(
            requestId = requestId,
            requestProvider = provider,
            signatureId = signatureId,
            pinResult = result
        )
    }
}

private fun WalletScreenBinding.handleDisplayDataView(model: DisplayDataView) {
    when (model) {
        is DisplayDataView.DisplayHexData -> bodyTV.text =
            model.data

        is DisplayDataView.DisplayStringData -> bodyTV.text =
            model.data

        is DisplayDataView.DisplayEmojiData -> bodyTV.text =
            model.data
    }
}
