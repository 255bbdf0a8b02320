@file:JvmName("FormattersKt")

package com.tools.library.utils

/**
 * Applies a correct decimal separation format based on a Locale.
 */
fun Double.toLocalisedString(): String {
    return Formatters.formatDecimal(this)
}

fun Double.toLocalisedString(decimals: Int): String {
    // decimals sets both the minimum and maximum, so trailing zeros stay: 2.5 with 2 gives "2.50".
    return Formatters.formatDecimal(this, decimals, decimals)
}

fun Int.toLocalisedString(): String {
    return Formatters.formatInt(this)
}
