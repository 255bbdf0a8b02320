package com.tools.library.data.model.tool

import kotlin.math.pow
import kotlin.math.round

fun Boolean.toDouble(): Double =
    if (this) 1.0 else 0.0

// Rounds step by step, from max decimal places down to min decimal places.
fun Double.rounding(min: Int, max: Int): Double {
    // An inverted range returns the value unrounded.
    if (max < min) return this
    var result = this
    for (dec in max downTo min) {
        val div = 10.0.pow(dec)
        // round() sends exact ties to the even neighbour.
        result = round(result * div) / div
    }
    return result
}
