/*
 * Prepares a data-signing request for display and confirmation. On creation it resolves the wallet
 * from saved state or the repository, then fills displayData with either a fixed decrypt notice or
 * the decoded, formatted payload. onSignClick requires PIN verification before emitting the raw
 * payload through signDataEvent.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import java.nio.charset.Charset
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import org.json.JSONObject

class SignRequestViewModel(
    router: Router,
    selectedWalletRepository: SelectedWalletRepository,
    state: SavedStateHandle,
    private val authScreens: AuthScreens,
    contextRepository: ContextRepository
) : BaseViewModel(router) {

    val selectedWallet = MutableLiveData<TotalWalletModel>()

    /**
     * Read on first access, so a missing DATA entry makes the !! throw during init unless the
     * screen is a decrypt screen.
     */
    val rawData: String by lazy { state.get<String>(KEY_DATA)!! }
    val displayData = MutableLiveData<String>()
    val displayDataView: MutableLiveData<String> = displayData

    val signDataEvent = SingleLiveEvent<String>()
    val signDataEventView: SingleLiveEvent<String> = signDataEvent

    init {

        val addressType by lazy {
            AddressTypeEnum.fromInPageProviderString(state.get<Any>(KEY_PROVIDER) as? String)
        }
        val selectedWalletDefault by lazy {
            state.get<Any>(KEY_SELECTED_WALLET) as? TotalWalletModel
        }
        val screenType by lazy {
            SignScreenTypeEnum.fromString(state.get<Any>(KEY_SCREEN_TYPE) as? String)
        }

        // A wallet passed in saved state wins; otherwise the repository's wallet for the
        // provider's address type is mapped, and if both are null selectedWallet stays unset.
        val data = selectedWalletDefault
            ?: selectedWalletRepository.walletFor(addressType)?.let { WalletMappers.toTotalWalletModel(it) }

        data?.let { selectedWallet.setValue(it) }
        if(screenType == SignScreenTypeEnum.DECRYPT){
            displayData.setValue(contextRepository.getString(R.string.SignScreen_DecryptRequest_Text))
        }else{
            formatDisplayData()
        }
    }

    fun onSignClick(isVerified: Boolean) {
        if (isVerified.not()) {
            router.navigateTo(authScreens.pinScreen(PinState.VERIFY))
            return
        }

        launchTracked {
            withIoContext {
                // postValue is used because this runs on the IO context, and the undecoded rawData
                // is emitted, not displayData.
                signDataEvent.postValue(rawData)
            }
        }
    }

    // Decodes hex or Base64 payloads to text and pretty-prints JSON when possible.
    fun formatDisplayData() {
        val decodedData = runCatching {
            when {
                // Hex is tested first, so input matching both formats is decoded as hex; any
                // thrown decoding error falls back to rawData.
                DataFormat.HEX.matches(rawData) -> hexToUtf8(rawData)
                DataFormat.BASE64.matches(rawData) -> {
                    val decodedBytes = Base64.decode(rawData, Base64.NO_PADDING)
                    String(decodedBytes)
                }
                else -> rawData
            }
        }.getOrNull() ?: rawData

        try {
            // Indents JSON objects by two spaces; text that is not a JSON object keeps its decoded
            // form.
            displayData.setValue(JSONObject(decodedData).toString(2))
        } catch (e: Exception) {
            displayData.setValue(decodedData)
        }
    }

    companion object {
        private const val KEY_DATA = "DATA"
        private const val KEY_PROVIDER = "PROVIDER"
        private const val KEY_SELECTED_WALLET = "SELECTED_WALLET"
        private const val KEY_SCREEN_TYPE = "SCREEN_TYPE"

        fun hexToUtf8(hex: String): String {
            return try {
                // Strips a leading 0x, so "0x6869" becomes "6869" and decodes to "hi"; input
                // shorter than two characters throws here and yields an empty string.
                val clean = (if (hex.substring(0, 2) != "0x") hex else null) ?: hex.substring(2, hex.length)
                val bytes = clean.hexStringToByteArray()
                bytes.toString(Charset.forName("UTF-8"))
            } catch (e: Exception) {
                ""
            }
        }
    }
}
