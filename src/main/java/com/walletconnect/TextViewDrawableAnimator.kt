/*
 * Keeps per-TextView state in WeakHashMaps, so an entry does not by itself keep its view alive.
 * The shared attachListener starts an animatable drawable when its view is attached and stops it
 * when the view is detached. It acts only on views that have an entry in drawableByView.
 */
package com.walletconnect

import android.animation.Animator
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

val tokenDrawables = WeakHashMap<TextView, AnimationDurations>()
val tokenAnimators = WeakHashMap<TextView, List<Animator>>()
val drawableByView = WeakHashMap<TextView, DrawableEntry>()

private object AttachStateListener : View.OnAttachStateChangeListener {
    
    override fun onViewAttachedToWindow(textView: View) {
        if (textView in drawableByView) {
            val drawable = drawableByView[textView]?.drawable
            if (drawable is Animatable) {
                drawable.start()
            }
        }
    }
    
    override fun onViewDetachedFromWindow(textView: View) {
        if (textView in drawableByView) {
            val drawable = drawableByView[textView]?.drawable
            if (drawable is Animatable) {
                drawable.stop()
            }
        }
    }
    
}

/**
 * This is a single object, so one instance serves every view it is added to.
 */
val attachListener: View.OnAttachStateChangeListener = AttachStateListener

fun stopAndRemoveAnimation(view: TextView) {
    if (view in drawableByView) {
        drawableByView[view]?.let {
            val drawable = it.drawable
            if (drawable != null) {
                if (drawable is Animatable) {
                    (drawable as? Animatable)?.stop()
                }
                // Clearing the callback stops the drawable from holding onto the view for
                // invalidation after it is removed.
                drawable.setCallback(null)
            }
        }
        // The entry is removed even when its drawable is null.
        drawableByView.remove(view)
    }
}
