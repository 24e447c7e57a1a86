package com.walletconnect

import android.view.View
import androidx.core.view.isVisible
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.R

// The settings screens, by fragment class name.
const val SETTINGS_FRAGMENT = "SettingsFragment"
const val APPEARANCE_FRAGMENT = "AppearanceSheet"
const val ABOUT_FRAGMENT = "AboutFragment"
const val APP_SETTINGS_FRAGMENT = "SecurityFragment"
const val PRIVATE_KEYS_FRAGMENT = "WalletsFragment"
const val LANGUAGE_FRAGMENT = "LanguageFragment"
const val DELETE_ACCOUNT_FRAGMENT = "DeleteAccountFragment"

object AppDialog {
    enum class ResultType { LOGOUT }
}

/** The screen that a settings row opens. */
fun getDirection(from: String, to: String): FragmentScreen =
    if (to == APP_SETTINGS_FRAGMENT) SecurityFragmentFactory() else object : FragmentFactory {
        override val screenKey = "$from/$to"
        override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment(to)
    }

/** The log-out confirmation. */
fun getTerminateSessionDialogFragmentDirection(type: AppDialog.ResultType) = DialogParams(
    type.ordinal, dialogTitleId = R.string.LogOut_DoYouWantToLogOut_Title, dialogMessage = R.string.LogOut_Description_Text,
    negativeButton = R.string.ButtonTitle_Cancel, positiveButton = R.string.ButtonTitle_Log_out,
)

fun BaseFragment.navigateInApp(screen: FragmentScreen) = getStateViewModel().router.navigateTo(screen)

/** A dialog whose answer goes to the screen's view model. */
fun BaseFragment.navigateInApp(dialog: DialogParams) = getStateViewModel().let { it.showDialog(dialog, it as ResultListener) }

fun View.visible(show: Boolean) {
    isVisible = show
}

/** Shown, or else given the hidden visibility (GONE or INVISIBLE). */
fun View.visible(show: Boolean, hidden: Int) {
    visibility = if (show) View.VISIBLE else hidden
}

/** The private key screen of a wallet. */
class PrivateKeyRoute(private val wallet: TotalWalletModel) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("PrivateKeyFragment", "WALLET" to wallet)
}
