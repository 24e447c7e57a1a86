/*
 * An edit text that can show a tappable icon at each horizontal end and run a stored callback when
 * a press-down lands on one. The two setters save an icon id and action, then redraw both ends so
 * the other side's icon is kept; onTouchEvent measures presses against the drawn icons.
 */
package fenbenia.digital.resources

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText

class SmartEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    private var rightIconRes: Int? = null
    private var leftIconRes: Int? = null
    private var rightAction: (() -> Unit)? = null
    private var leftAction: (() -> Unit)? = null
    /**
     * Always true, so the early return in onTouchEvent never fires.
     */
    private val touchEnabled = true

    fun setRightDrawable(
        iconRes: Int,
        action: () -> Unit
    ) {
        rightIconRes = iconRes
        rightAction = action
        // Compound drawable slots run left, top, right, bottom; the left icon is reloaded from its
        // saved id so setting the right one does not clear it.
        setCompoundDrawablesWithIntrinsicBounds(
            leftIconRes?.let { ContextCompat.getDrawable(context, it) }, null, ContextCompat.getDrawable(context, iconRes), null
        )
    }

    fun setLeftDrawable(
        iconRes: Int,
        action: () -> Unit
    ) {
        leftIconRes = iconRes
        leftAction = action
        setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, iconRes), null, rightIconRes?.let { ContextCompat.getDrawable(context, it) }, null
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (rightAction != null) {
                val drawableButton = compoundDrawables[2]
                if (drawableButton != null) {
                    // The hit zone spans one and a half icon widths from the right edge: a
                    // 400-pixel view with a 48-pixel icon counts any x at or above 400 - 72 = 328.
                    if (event.x >= (width - drawableButton.bounds.width() * 3 / 2)) {
                        rightAction?.invoke()
                        // Returning false without calling super skips the default text handling
                        // for this press.
                        return false

                    }
                }
            }
            // The right side is checked first, so if both zones overlap on a narrow view, the
            // right action wins.
            if (leftAction != null) {
                val drawableButton = compoundDrawables[0]
                if (drawableButton != null) {
                    // The left zone is twice the icon width, so with a 48-pixel icon any x up to
                    // 96 counts.
                    if (event.x <= (drawableButton.bounds.width() * 2)) {
                        leftAction?.invoke()
                        return false
                    }
                }
            }
            return super.onTouchEvent(event)

        }
        return super.onTouchEvent(event)
    }
}
