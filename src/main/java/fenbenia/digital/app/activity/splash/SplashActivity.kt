package fenbenia.digital.app.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.walletconnect.ez
import com.walletconnect.zi
import fenbenia.digital.R
import fenbenia.digital.app.activity.AppActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : ez(R.layout.activity_splash) {
    /**
     * Injects nothing, because this screen only forwards to AppActivity.
     */
    override fun F(appComponent: zi) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, AppActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        startActivity(intent)
        // Zero animation resources, together with FLAG_ACTIVITY_NO_ANIMATION, keep the hand-off
        // without a transition.
        overridePendingTransition(0, 0)
    }
}
