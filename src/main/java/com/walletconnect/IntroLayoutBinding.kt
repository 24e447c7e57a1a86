package com.walletconnect

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton

/** The views of fragment_intro that IntroFragment looks up. */
class IntroLayoutBinding(
    val checkForBackupsBtn: MaterialButton,
    val clickableAreaNext: View,
    val clickableAreaPrevious: View,
    val createNewWalletBtn: MaterialButton,
    val haveWalletBtn: MaterialButton,
    val introVG: ConstraintLayout,
    val progress1: ProgressBar,
    val progress2: ProgressBar,
    val progress3: ProgressBar,
    val progress4: ProgressBar,
    val progress5: ProgressBar,
    val splashLayout: SplashBinding,
    val walkthroughVideoView: StyledPlayerView,
)
