/*
 * A text view that shows HTML markup, taken either from its XML attribute at inflation or from
 * setHtmlText.
 */
package com.velromex.wowrewards.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.velromex.wowrewards.R

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HtmlTextView)
        // first (and only) attribute of the HtmlTextView styleable
        val htmlText = typedArray.getString(0)
        // The TypedArray is recycled as soon as it has been read, since it must be handed back
        // once used.
        typedArray.recycle()

        // A null or empty attribute leaves whatever text the base class already set from attrs.
        if (!htmlText.isNullOrEmpty()) {
            setHtmlText(htmlText)
        }
    }

    fun setHtmlText(html: String) {
        // Legacy mode separates block elements such as paragraphs with two newlines.
        val htmlText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

        text = htmlText
    }
}
