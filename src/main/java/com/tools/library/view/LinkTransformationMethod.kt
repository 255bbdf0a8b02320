package com.tools.library.view

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.text.method.TransformationMethod

/**
 * Shows the web addresses and e-mail addresses of a plain text as links; text that already
 * carries links (from HTML) is shown as it is.
 */
class LinkTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null) return null
        val text = SpannableString(source)
        if (text.getSpans(0, text.length, URLSpan::class.java).isEmpty()) {
            Linkify.addLinks(text as Spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        }
        return text
    }

    override fun onFocusChanged(
        view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) {
    }
}
