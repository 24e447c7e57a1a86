/*
 * After a 600 ms delay, switches to the main thread, fills in the toolbar title and slides it in
 * from the top. At the same time it slides updatedTV out to the bottom. Each view is reached
 * through the nullable binding, so a toolbar with no binding is left untouched.
 */
package com.walletconnect

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

internal suspend fun ToolbarUpdateCoroutine(toolbar: FenbeniaToolbar) {
    delay(600)
    // View calls must run on the main thread, whatever dispatcher ran the delay.
    withContext(Dispatchers.Main) {
        // A zero or negative id is skipped, so getString never sees one.
        if (toolbar.titleResId > 0)
            toolbar.viewBinding?.titleTextView?.setText(toolbar.context.getString(toolbar.titleResId))
        toolbar.viewBinding?.titleTextView?.show()
        toolbar.viewBinding?.titleTextView?.startAnimation(AnimationUtils.loadAnimation(toolbar.context, R.anim.slide_from_top))
        toolbar.viewBinding?.updatedTV?.apply {
            val myAnim = AnimationUtils.loadAnimation(toolbar.context, R.anim.slide_to_bottom)
            myAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // Hiding only at the end keeps the view visible while it slides, because a view
                // animation does not move the view itself.
                override fun onAnimationEnd(animation: Animation) {
                    toolbar.viewBinding?.updatedTV?.hide()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(myAnim)
        }
    }
}
