package com.walletconnect

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import java.util.LinkedList

/** Positions of rows to redraw closed; a position already queued is not queued twice. */
class RecoveryQueue : LinkedList<Int>() {
    override fun add(element: Int): Boolean = if (contains(element)) false else super.add(element)
}

/** A tap on a swiped row runs the action drawn under it, with the row's position. */
class GestureListener(private val callback: SwipeActionsCallback) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        callback.currentActions.firstOrNull { it.bounds?.contains(e.x, e.y) == true }
            ?.let { it.onClick.invoke(it.position) }
        return true
    }
}

/** Passes touches on the open row to the gesture detector; a touch elsewhere closes that row. */
class TouchListener(private val callback: SwipeActionsCallback) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (callback.swipedPosition < 0) return false
        val row = callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPosition)?.itemView ?: return false
        val rect = Rect()
        row.getGlobalVisibleRect(rect)
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            if (rect.top < event.rawY && rect.bottom > event.rawY) {
                callback.gestureDetector.onTouchEvent(event)
            } else {
                callback.recoverQueue.add(callback.swipedPosition)
                callback.swipedPosition = -1
                callback.notifyRecoveredItems()
            }
        }
        return false
    }
}
