/*
 * Builds an info row (icon, name, value and divider) from XML attributes, leaving the layout's own
 * content wherever an attribute is missing or empty. The init block reads the styleable values,
 * inflates the layout into this view, binds it and fills the row. After construction, setValue and
 * setIcon write through the same binding, which is dropped once any child view is removed.
 */
package fenbenia.digital.resources

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fenbenia.digital.databinding.LayoutFenbeniaInfoFieldBinding
import com.walletconnect.hide
import com.walletconnect.show

class FenbeNiaInfoField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
) {
    /**
     * Null after onViewRemoved, from then on setValue and setIcon do nothing.
     */
    private var viewBinding: LayoutFenbeniaInfoFieldBinding? = null

    init {
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, fenbenia.digital.R.styleable.FenbeNiaInfoField)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(fenbenia.digital.R.layout.layout_fenbenia_info_field, this)

        viewBinding = LayoutFenbeniaInfoFieldBinding.bind(this)

        // Indices are positions in the FenbeNiaInfoField styleable array and must match its
        // attribute order.
        val iconId = attributes.getResourceId(1, 0)
        val name = attributes.getString(2) ?: ""
        val value = attributes.getString(3) ?: ""
        val hideDivider = attributes.getBoolean(0, false)
        attributes.recycle()
        viewBinding?.run {
            val icon: ImageView = iconIV
            // getResourceId falls back to 0 when no icon is given, so a missing icon takes the
            // hide() branch.
            if (iconId > 0) {
                icon.setImageResource(iconId)
                icon.visibility = View.VISIBLE
            } else {
                icon.hide()
            }
            // An empty name or value keeps whatever text the layout already holds.
            if (name.isNotEmpty()) {
                nameTV.text = name
            }
            if (value.isNotEmpty()) {
                valueTV.text = value
            }
            val divider = dividerView
            if (!hideDivider) {
                divider.visibility = View.VISIBLE
            } else {
                divider.hide()
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        this.viewBinding = null
        super.onViewRemoved(child)
    }

    fun setValue(text: String) {
        viewBinding?.let {
            // Text of up to 23 characters is shown unchanged; longer text keeps its first 23
            // characters plus "...", so a 30-character string becomes 26 characters.
            it.valueTV.text = text.takeIf { it1 -> it1.length <= 23 } ?: "${text.substring(
                0,
                23,
            )}..."
        }
    }

    fun setIcon(url: String) {
        viewBinding?.let {
            // Glide loads the URL asynchronously, and the icon is shown before the image may have
            // arrived.
            Glide.with(context).load(url).into(it.iconIV)
            it.iconIV.show()
        }
    }
}
