package com.walletconnect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Screen
import fenbenia.digital.R

/**
 * An activity over the app that shows the screens of one security change: it holds the router's navigator while resumed,
 * as AppActivity does, and finishes when its first screen closes.
 */
abstract class SecurityHostActivity : BaseActivity(R.layout.activity_main) {
    lateinit var router: Router
    lateinit var authScreens: AuthScreens
    private lateinit var navigatorHolder: NavigatorHolder
    private val navigator by lazy { FragmentHost(this, supportFragmentManager) }

    /** The screen the activity opens with. */
    abstract fun firstScreen(): Screen?

    override fun setupComponent(appComponent: AppComponent) {
        appStorage = appComponent.localStorageProvider.get()
        router = appComponent.routerProvider.get()
        authScreens = appComponent.authScreensProvider.get()
        navigatorHolder = appComponent.navigatorHolderProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) firstScreen()?.let { router.newRootScreen(it) } ?: finish()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /** As in AppActivity: the shown screen takes Back, else the router goes back. */
    override fun onBackPressed() {
        (supportFragmentManager.fragments.lastOrNull { it.isVisible } as? Resettable2)?.reset() ?: router.exit()
    }
}

/**
 * The PIN-guarded security changes the security screen opens: turning the app lock off after the PIN, or changing the
 * Drive backup password (its PIN was asked by the confirmation before).
 */
class SecurityPinActivity : SecurityHostActivity() {

    override fun firstScreen(): Screen? = when {
        intent.getBooleanExtra(IS_DISABLE_PASS, false) -> authScreens.pinScreen(PinState.VERIFY, null, true)
        intent.getBooleanExtra(IS_CHANGE_PASS, false) ->
            appStorage.getMnemonic()?.let { authScreens.authFlow(it, "CHANGE_PASSWORD", null) }
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The verified PIN turns the lock off; the PIN screen then closes, and with it this activity.
        ViewModelProvider(this)[MessageViewModel::class.java].results.observe(this) {
            if (it.content.first == "PIN_RESULT_SUCCESS" && intent.getBooleanExtra(IS_DISABLE_PASS, false)) {
                appStorage.setPauseTimestampEnabled(false)
            }
        }
    }

    companion object {
        const val IS_CHANGE_PASS = "IS_CHANGE_PASS"
        const val IS_DISABLE_PASS = "IS_DISABLE_PASS"

        inline fun <reified T : SecurityHostActivity> launch(context: Context, isChangePass: Boolean = false, isDisablePass: Boolean = false) =
            context.startActivity(Intent(context, T::class.java).putExtra(IS_CHANGE_PASS, isChangePass).putExtra(IS_DISABLE_PASS, isDisablePass))
    }
}
