package com.walletconnect

import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.Unit

/**
 * True plays the splash's motion to its end, after which the view model turns the splash off
 * (SplashAnimationDisabler posts false); false leaves the splash at its end at once.
 */
class SplashMotionHandler(private val motionLayout: MotionLayout, private val fragment: IntroFragment) : (Boolean) -> Unit {
    override fun invoke(play: Boolean) {
        if (!play) {
            motionLayout.jumpToState(motionLayout.endState)
            return
        }
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                fragment.getStateViewModel().apply { launchTracked { SplashAnimationDisabler() } }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        motionLayout.transitionToEnd()
    }
}
