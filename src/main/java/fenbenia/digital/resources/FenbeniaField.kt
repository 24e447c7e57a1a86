/*
 * Builds a clickable row from XML attributes: an optional icon, a title, an optional subtitle,
 * right-hand text and a divider. Attributes are read first; then the layout is inflated into this
 * view and bound, and only after binding are the values applied. The row root gets clickable and
 * focusable flags and a ripple background.
 */
package fenbenia.digital.resources

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fenbenia.digital.databinding.FenbeniaFieldBinding
import com.walletconnect.hide

class FenbeniaField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
) {
    private var viewBinding: FenbeniaFieldBinding? = null

    init {
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, fenbenia.digital.R.styleable.FenbeniaField)
        // Indices follow the FenbeniaField styleable order. The divider defaults to shown when the
        // attribute is absent.
        val iconId =
            attributes.getResourceId(0, 0)
        val title =
            attributes.getString(4) ?: ""
        val subtitle = attributes.getString(3) ?: ""
        val rightText = attributes.getString(1) ?: ""
        val showDivider = attributes.getBoolean(2, true)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(fenbenia.digital.R.layout.fenbenia_field, this)
        viewBinding = FenbeniaFieldBinding.bind(this)
        // Recycled only after every read, since a TypedArray cannot be read once recycled.
        attributes.recycle()

        viewBinding?.run {
            iconIV.run {
                // A missing icon attribute reads as 0, which hides the icon.
                if (iconId != 0)
                    setImageResource(iconId)
                else
                    hide()
            }
            // Title and right text are always assigned, so a missing attribute sets them to an
            // empty string.
            titleTV.text = title

            // The subtitle is made visible only when it has text; otherwise its layout visibility
            // is left as it is.
            if (subtitle.isNotEmpty()) {
                subtitleTV.text = subtitle
                subtitleTV.visibility = View.VISIBLE
            }

            rightTextTV.text = rightText

            val divider = dividerView
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            val root = this.root
            root.isClickable = true
            root.isFocusable = true
            root.setBackgroundResource(fenbenia.digital.R.drawable.bg_background_ripple)
        }
    }

    /**
     * Any child removal drops the binding; nothing in this class reads it after init.
     */
    override fun onViewRemoved(child: View?) {
        this.viewBinding = null
        super.onViewRemoved(child)
    }
}
