/*
 * Builds a screen toolbar from XML attributes: a back arrow and back text, a title, a subtitle,
 * two right-side icons with optional tints, and a right text link. The init block inflates and
 * binds the layout, reads the styleable values with 0 meaning unset, and applies each one, so XML
 * alone gives a back action that finishes the host Activity. Setters let code replace icons, texts
 * and click callbacks later. animateTitleVisibility keeps an isExpanded flag, so the collapse
 * animation runs only after an expand; it slides the title out and an updated label in, then
 * launches ToolbarUpdateCoroutine.
 */
package fenbenia.digital.resources

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.parseAsHtml
import com.walletconnect.ToolbarUpdateCoroutine
import fenbenia.digital.databinding.FenbeniaToolbarBinding
import com.walletconnect.hide
import com.walletconnect.setClickableText
import com.walletconnect.show
import com.walletconnect.showLoadingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FenbeniaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
    0,
) {
    /**
     * Public and nullable; once onViewRemoved clears it, every setter here becomes a no-op through
     * the safe calls.
     */
    var viewBinding: FenbeniaToolbarBinding? = null
    /**
     * Set by animateTitleVisibility(true) and consumed by the next false call.
     */
    private var isExpanded = false
    /**
     * Title string resource from XML, or NO_VALUE when none was given.
     */
    val titleResId: Int

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(fenbenia.digital.R.layout.fenbenia_toolbar, this)
        viewBinding = FenbeniaToolbarBinding.bind(this)

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, fenbenia.digital.R.styleable.FenbeniaToolbar)
        titleResId =
            attributes.getResourceId(8, NO_VALUE)
        val rightText =
            attributes.getResourceId(7, NO_VALUE)
        val backArrowTextResId = attributes.getResourceId(0, NO_VALUE)
        val rightIcon = attributes.getResourceId(1, NO_VALUE)
        val backArrowIcon = attributes.getResourceId(2, NO_VALUE)
        val firstIcon = attributes.getResourceId(3, NO_VALUE)
        val secondIcon = attributes.getResourceId(5, NO_VALUE)
        // Colors also default to NO_VALUE 0, so a tint set to fully transparent 0x00000000 reads
        // as unset and no filter is applied.
        val secondIconTint = attributes.getColor(6, NO_VALUE)
        val iconTint =
            attributes.getColor(4, NO_VALUE)
        attributes.recycle()

        viewBinding?.run {
            if (backArrowIcon != NO_VALUE) {
                backArrow.apply {
                    setImageResource(backArrowIcon)
                    // Finishes the host only when the context is an Activity; in any other context
                    // the click does nothing.
                    setOnClickListener {
                        (context as? Activity)?.finish()
                    }
                    visibility = View.VISIBLE
                }
            }

            backArrowTV.run {
                if (backArrowTextResId != NO_VALUE) {
                    setText(backArrowTextResId)
                    setOnClickListener {
                        (context as? Activity)?.finish()
                    }
                    visibility = View.VISIBLE
                } else {
                    // Without a text resource the back text is cleared, but its visibility stays
                    // as the layout sets it.
                    text = null
                }
            }

            rightImageView.apply {
                if (firstIcon != NO_VALUE) {
                    setImageResource(firstIcon)
                    visibility = View.VISIBLE
                }
            }

            rightSecondImageView.apply {
                if (secondIcon != NO_VALUE) {
                    setImageResource(secondIcon)
                    visibility = View.VISIBLE
                }
                if (secondIconTint != NO_VALUE)
                    setColorFilter(secondIconTint)
            }

            if (iconTint != NO_VALUE)
                rightImageView.setColorFilter(iconTint)

            titleTextView.run {
                if (titleResId != NO_VALUE) {
                    setText(titleResId)
                } else {
                    text = null
                }
            }

            rightTextLink.run {
                if (rightText != NO_VALUE) {
                    setText(rightText)
                    visibility = View.VISIBLE
                } else
                    hide()
            }

            // rightIcon and firstIcon both target rightImageView; this runs last, so when both are
            // set rightIcon wins.
            if (rightIcon != NO_VALUE) {
                rightImageView.apply {
                    setImageResource(rightIcon)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        this.viewBinding = null
        super.onViewRemoved(child)
    }

    fun setRightIcon(icon: Int) {
        viewBinding?.rightImageView?.setImageResource(icon)
        viewBinding?.rightImageView?.show()
    }

    fun setOnFirstIconClickListener(onClick: () -> Unit) {
        viewBinding?.rightImageView?.setOnClickListener { onClick.invoke() }
    }

    /**
     * A null onClick still installs a listener, so the icon stays clickable but a tap does
     * nothing.
     */
    fun setOnSecondIconClickListener(onClick: (() -> Unit)?) {
        viewBinding?.rightSecondImageView?.setOnClickListener { onClick?.invoke() }
    }

    fun setOnRightTextClickListener(onClick: (() -> Unit)?) {
        viewBinding?.rightTextLink?.setOnClickListener { onClick?.invoke() }
    }

    /**
     * Replaces the XML finish() listeners on both back views with onBackClick; a null icon or text
     * hides that view, yet both views still get the listener.
     */
    fun setBackButton(iconResId: Int?, text: String?, onBackClick: () -> Unit) {
        viewBinding?.run {
            val icon = backArrow
            iconResId?.let {
                icon.show()
                icon.setImageResource(it)
            } ?: icon.hide()

            val backText = backArrowTV
            text?.let {
                backText.text = it
                backText.show()
            } ?: backText.hide()

            icon.setOnClickListener { onBackClick.invoke() }
            backText.setOnClickListener { onBackClick.invoke() }
        }
    }

    fun setSubtitleText(subtitle: String) {
        viewBinding?.subtitleTextView?.text = subtitle
        viewBinding?.subtitleTextView?.show()
    }

    fun setSubtitleText(subtitle: SpannableString) {
        viewBinding?.subtitleTextView?.text = subtitle
        // LinkMovementMethod lets ClickableSpan parts of the subtitle react to taps.
        viewBinding?.subtitleTextView?.setMovementMethod(LinkMovementMethod.getInstance())
        viewBinding?.subtitleTextView?.show()
    }

    fun setRightText(text: String) {
        viewBinding?.rightTextLink?.text = text
        viewBinding?.rightTextLink?.show()
    }

    @SuppressLint("SetTextI18n")
    fun setTitle(title: String) {
        // The title is parsed as HTML, so markup like <b>x</b> renders bold and entities such as
        // &amp; become plain characters.
        viewBinding?.titleTextView?.text = title.parseAsHtml()
    }

    /**
     * true shows the loading indicator on the title and marks the toolbar expanded; false acts
     * only when an expand came first, so repeated false calls do nothing.
     */
    fun animateTitleVisibility(isVisible: Boolean) {
        if (isVisible) {
            viewBinding?.titleTextView?.showLoadingIndicator(7.0f, 4.0f)
            isExpanded = true
        } else if (isExpanded) {
            isExpanded = false
            val toolbarText: TextView? = viewBinding?.titleTextView
            toolbarText?.let { view ->
                val slideToBottom = AnimationUtils.loadAnimation(
                    context,
                    fenbenia.digital.R.anim.slide_to_bottom,
                )
                slideToBottom.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    // The title is cleared and hidden only after it has slid out; the binding is
                    // read again here, so nothing happens if it was dropped meanwhile.
                    override fun onAnimationEnd(animation: Animation?) {
                        viewBinding?.titleTextView?.setClickableText("", true)
                        viewBinding?.titleTextView?.hide()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                view.startAnimation(slideToBottom)
            }
            // The updated label is made visible before its slide-in starts, so the animation can
            // be seen.
            viewBinding?.updatedTV?.show()
            viewBinding?.updatedTV?.let { view ->
                val slideFromTop =
                    AnimationUtils.loadAnimation(context, fenbenia.digital.R.anim.slide_from_top)
                slideFromTop.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        // Once the label has slid in, a new IO-dispatcher scope runs
                        // ToolbarUpdateCoroutine with this toolbar.
                        CoroutineScope(Dispatchers.IO).launch {
                            ToolbarUpdateCoroutine(this@FenbeniaToolbar)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                view.startAnimation(slideFromTop)
            }
        }
    }

    companion object {
        /**
         * Default for both resource ids and colors; resource id 0 never names a real resource.
         */
        private const val NO_VALUE = 0
    }
}
