/*
 * Holds the state of the screen where a password is set for a mnemonic, and registers the
 * resulting wallets. The mnemonic, the screen type and the chosen networks come from the saved
 * state when the view model is built. A matching password opens a security notice, and the
 * notice's positive answer in onStatus launches OnPositiveClickCoroutine. signIn must run before
 * anything uses driveService. signUpWithWallets derives the addresses, registers them through
 * authRepository, and returns the created wallets as entities.
 */
package com.walletconnect

import kotlin.Unit
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentBackupBinding
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

class BackupViewModel(
    router: Router,
    savedStateHandle: SavedStateHandle,
    val authScreens: AuthScreens,
    val localStorage: LocalStorage,
    private val authRepository: AuthRepository,
    val contextRepository: ContextRepository,
    val driveRepository: BackupFileRepository,
    val walletRepository: WalletRepository,
    private val walletGeneratorRepository: WalletGeneratorRepository
) : BaseViewModel(router), ResultListener {
    /**
     * Stays null until signIn finishes, so readers must handle null.
     */
    var driveService: Drive? = null

    private val navigationEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val navigation: SingleLiveEvent<Unit?>
        get() = navigationEvent
    /**
     * Building the view model throws if MNEMONIC or SCREEN_ENUM is missing, so the screen must be
     * opened with both.
     */
    val mnemonic = savedStateHandle.get<String>("MNEMONIC") ?: throw Exception("need mnemonic")
    val screenType = savedStateHandle.get<String>("SCREEN_ENUM") ?: throw Exception("need auth")
    /**
     * Read on first use. Any value that is not an ArrayList gives an empty list. An element that
     * is not a String fails the cast.
     */
    private val selectedNetworks by lazy {
        val nets = savedStateHandle.get<Any>("SELECTED_NETWORKS_LIST")
        if (nets is ArrayList<*>)
        nets.map { NetworkTypeEnum.findByApiName(it as String) }
        else emptyList()
    }
    var inputText = ""
    val inputState: MutableLiveData<String> = MutableLiveData("")
    var isBackupInProgress = false

    override fun onStatus(status: Int) {
        // The status value is not checked: any status launches the positive-click coroutine.
        launchJob(this, OnPositiveClickCoroutine(this))
    }

    override fun onResult(bundle: Bundle?) {
    }

    /** Keeps a Drive client for the signed-in account, limited to the Drive app data scope. */
    suspend fun signIn(context: Context, account: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(context, setOf(DriveScopes.DRIVE_APPDATA))
            .apply { selectedAccount = account.account }
        driveService = Drive.Builder(NetHttpTransport(), GsonFactory(), credential)
            .setRootUrl(DriveRepositoryImpl.rootUrl)
            .setApplicationName(context.getString(R.string.app_name)).build()
    }

    /**
     * The security notice is shown, and the error hint hidden, only when the password is non-empty
     * and matches its repetition; otherwise the hint is shown. The notice reports back to onStatus.
     */
    fun onPinButtonClick(form: FragmentBackupBinding) {
        val password = form.passFirstET.text.toString()
        if (password.isNotEmpty() && password == form.passSecondET.text.toString()) {
            showDialog(DialogParams(1, R.string.Mnemonic_SecurityNotice_Title, dialogMessage = R.string.Mnemonic_SecurityNotice_Message, positiveButton = R.string.Dialog_Button_Okay), this)
            ThemeUtils.hide(form.errorHint)
        } else {
            form.errorHint.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // The clearing is launched and not awaited, so super.onBackPressed navigates back before
        // the IO work finishes.
        launchJob(this) {
            withIoContext {
                if (localStorage.isPinEnabled()) {
                    walletRepository.clearWallets()
                }
            }
        }

        super.onBackPressed()
    }


    suspend fun signUpWithWallets(): List<WalletEntity>? {
        // With no network selected, nothing is sent to the server and the caller gets null.
        if (selectedNetworks.isEmpty()) {
            CrashLogger.log("BackupViewModel::auth, trying to sign up with 0 wallets", null)
            return null
        }
        // A failed derivation at any of these steps ends the sign-up with null.
        val evmKey = walletGeneratorRepository.generatePublicAddress(mnemonic, "m/44'/60'/0'/0/0", NetworkTypeEnum.ETH) ?: return null
        val evmMainAddress = walletGeneratorRepository.deriveAddress(mnemonic) ?: return null
        val evmWalletName = evmMainAddress.let { it.abbreviateMiddle() }
        // The Venom address is the pair's second value, derived with the first enum entry in the
        // VENOM group. This throws NoSuchElementException if no entry is in that group.
        val venomKey = walletGeneratorRepository.deriveWallet(
            mnemonic,
            "m/44'/396'/0'/0/0",
            NetworkTypeEnum.values().first { it.networkGroup == AddressTypeEnum.VENOM }
        )?.second ?: return null

        // Each selected network gets one DTO. Networks in the VENOM group share venomKey and all
        // others share evmKey, but every DTO gets the ETH index-0 derivation path and the same
        // mainWalletName. For example, one EVM and one Venom network give two DTOs with different
        // addresses.
        val wallets = selectedNetworks.map { network ->
            val address = if (network.networkGroup == AddressTypeEnum.VENOM) {
                venomKey
            } else {
                evmKey
            }
            ApiWalletDto(
                name = address.abbreviateMiddle(),
                address = address,
                derivationPath = walletGeneratorRepository.getDerivationPath(NetworkTypeEnum.ETH, 0),
                network = network.apiName,
                mainWalletName = evmWalletName
            )
        }
        val createdWallets = authRepository.addAccount(ArrayList(wallets), mnemonic)
        // A null or empty reply gives null, and no event is sent.
        return if (!createdWallets.isNullOrEmpty())
            createdWallets.map {
                // generateWallet is called once per created wallet with the same arguments, and
                // only its first value is passed on.
                WalletMappers.apiWalletToEntity(
                    it,
                    walletGeneratorRepository.generateWallet(
                        0,
                        mnemonic,
                        NetworkTypeEnum.ETH
                    )?.first,
                    mnemonic,
                    false
                )
            }.also { entities ->
                val networkNames = selectedNetworks.map { it.apiName }
                // The count comes from the created entities but the names come from the selection,
                // so the two can differ.
                sendEvent(SignUpEvent(entities.size, networkNames, true))
            }
        else null
    }

}
