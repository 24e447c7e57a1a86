/*
 * Base activity that hands the app component to the subclass's setupComponent and applies the
 * stored night mode when it is created.
 */
package com.walletconnect

import android.os.Bundle
import fenbenia.digital.app.FenbeniaApp
import javax.inject.Inject

abstract class BaseActivity(contentLayoutId: Int) : androidx.appcompat.app.AppCompatActivity(contentLayoutId) {

    abstract fun setupComponent(appComponent: AppComponent)

    @Inject
    lateinit var appStorage: LocalStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FenbeniaApp).run { setupComponent(appComponent) }
        // The theme picked on the appearance screen.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode((application as FenbeniaApp).appComponent.localStorageProvider.get().getTheme())
        // Both steps come before super.onCreate, so the night mode is already set as the activity
        // is created.
        super.onCreate(savedInstanceState)
    }
}
