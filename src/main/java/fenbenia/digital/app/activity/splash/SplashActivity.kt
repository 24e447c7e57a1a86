/*
 * Opens AppActivity as soon as the activity is created, with every transition animation turned
 * off.
 */
package fenbenia.digital.app.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.walletconnect.AppComponent
import com.walletconnect.BaseActivity
import fenbenia.digital.R
import fenbenia.digital.app.activity.AppActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(R.layout.activity_splash) {
    /**
     * Left empty, so nothing is injected into this activity.
     */
    override fun setupComponent(appComponent: AppComponent) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, AppActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        startActivity(intent)
        // Zero for both enter and exit suppresses the transition animation that the flag above
        // does not cover.
        overridePendingTransition(0, 0)
    }
}
