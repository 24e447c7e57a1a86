package com.walletconnect

import fenbenia.digital.app.activity.AppActivity

/** The app's dependency component: BaseActivity hands it to setupComponent, fragments to setupData. */
interface AppComponent {
    fun inject(activity: AppActivity)
}
