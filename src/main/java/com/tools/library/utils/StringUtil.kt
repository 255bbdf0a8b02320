/*
 * Static entry points, callable from Java, that pass number formatting on to Formatters with the
 * same arguments, plus conversion of HTML to Spanned.
 */
package com.tools.library.utils

import android.text.Html
import android.text.Spanned

/**
 * Number formatting for the tools (handed on to [Formatters]) and HTML text for the views.
 */
object StringUtil {
    @JvmStatic
    fun formatDecimal(number: Double): String = Formatters.formatDecimal(number)

    @JvmStatic
    fun formatDecimal(number: Double, decimals: Int): String = Formatters.formatDecimal(number, decimals)

    @JvmStatic
    fun formatDecimal(number: Double, min: Int, decimals: Int): String = Formatters.formatDecimal(number, min, decimals)

    @JvmStatic
    fun formatInt(number: Double): String = Formatters.formatInt(number)

    @JvmStatic
    fun formatInt(number: Int): String = Formatters.formatInt(number)

    @JvmStatic
    fun roundDecimal(value: Double, decimalPlaces: Int): Double = Formatters.roundDecimal(value, decimalPlaces)

    /**
     * Null becomes an empty string, so callers always get a Spanned; legacy mode separates block
     * elements with blank lines.
     */
    @JvmStatic
    fun fromHtml(html: CharSequence?): Spanned = Html.fromHtml(html?.toString() ?: "", Html.FROM_HTML_MODE_LEGACY)
}
