package com.walletconnect

import kotlin.Unit

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** A tap on a drawn swipe action runs that action for its row. */
class GestureListener(private val callback: SwipeActionsCallback) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val action = callback.currentActions.firstOrNull { it.bounds?.contains(e.x, e.y) == true } ?: return false
        action.onClick.invoke(action.position)
        return true
    }
}

/** Touches on the list go to the swipe actions' detector; a touch outside the open row closes it. */
class TouchListener(private val callback: SwipeActionsCallback) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val row = callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPosition)?.itemView
        if (row == null || event.y in row.top.toFloat()..row.bottom.toFloat()) {
            callback.gestureDetector.onTouchEvent(event)
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            callback.recoverQueue.add(callback.swipedPosition)
            callback.swipedPosition = -1
            callback.notifyRecoveredItems()
        }
        return false
    }
}
