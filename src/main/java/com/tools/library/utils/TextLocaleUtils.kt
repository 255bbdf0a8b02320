package com.tools.library.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.text.DecimalFormatSymbols

/**
 * Adapts tool texts to the user's locale: decimal numbers written with a point ("1.5") get the
 * locale's decimal separator, and "{n|one|other}" plural marks get the form for n.
 */
class TextLocaleUtils {
    companion object {
        private val DECIMAL = Regex("(?<![\\d.])(\\d+)\\.(\\d+)(?![\\d.])")
        private val PLURAL = Regex("\\{(\\d+(?:[.,]\\d+)?)\\|([^|{}]*)\\|([^|{}]*)\\}")

        @JvmStatic
        fun formatNumbersForLocale(text: String?): String? =
            formatNumbersForLocale(text as CharSequence?)?.toString()

        /** Spans of a styled text stay where they were. */
        @JvmStatic
        fun formatNumbersForLocale(text: CharSequence?): CharSequence? {
            if (text == null) return null
            val separator = DecimalFormatSymbols.getInstance().decimalSeparator
            val result = SpannableStringBuilder(text)
            DECIMAL.findAll(text).forEach {
                val point = it.groups[2]!!.range.first - 1
                result.replace(point, point + 1, separator.toString())
            }
            return if (text is Spanned) result else result.toString()
        }

        @JvmStatic
        fun formatPluralsForLocale(context: Context, text: CharSequence?): CharSequence {
            if (text == null) return ""
            return PLURAL.replace(text) {
                val n = it.groupValues[1]
                "$n ${if (n == "1") it.groupValues[2] else it.groupValues[3]}"
            }
        }
    }
}
