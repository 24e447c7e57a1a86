/*
 * Styles text as clickable labels: SubtitleStyleSpan draws its characters over a rounded
 * background, and spanBold attaches a given span and a click action to the first occurrence of a
 * substring.
 */
package com.walletconnect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import kotlin.Unit

/** Draws its text as a label: textColor on a rounded textBg background, at fontSize pixels. */
class SubtitleStyleSpan(private val textColor: Int, private val textBg: Int, private val fontSize: Float, context: Context) : ReplacementSpan() {
    private val padding = context.dpToPx(4f)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The size is set before measuring, so the width reported here matches what draw paints:
        // the text plus padding on both sides.
        paint.textSize = fontSize
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.textSize = fontSize
        paint.color = textBg
        // The background fills the line from top to bottom, while the text sits on baseline y,
        // inset by one padding.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + 2 * padding, bottom.toFloat()), padding, padding, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}

/** The text with boldText drawn in the given span and clickable. */
fun String.spanBold(boldText: String, onClickAction: () -> Unit, span: Any): SpannableString =
    SpannableString(this).apply {
        // A missing boldText gives -1, clamped to 0, so the first boldText.length characters are
        // spanned, capped at the string's length.
        val start = indexOf(boldText).coerceAtLeast(0)
        val end = (start + boldText.length).coerceAtMost(length)
        setSpan(span, start, end, 33)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClickAction()
        }, start, end, 33)
    }
