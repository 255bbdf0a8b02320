package com.tools.library.utils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * - Allows to format an integer or a double to be localised with a maximum decimals of 0.
 * - Allows to format a double to be localised with a minimum and maximum of  decimals
 */
class Formatters {
    companion object {


         fun integerFormatter(double: Double): Int {
            return roundDecimal(double, 0).toInt()
        }

         fun singlePrecisionFormatter(double: Double): Double {
            return roundDecimal(double, 1)
        }

         fun variableDoubleFormatter(double: Double): Double {
            return roundDecimal(double, 2)
        }

         fun variableQuadrupleFormatter(double: Double): Double {
            return roundDecimal(double, 4)
        }

        /*
        Produces a rounded double value to the specified number of decimal places
         */
         fun roundDecimal(value: Double, decimalPlaces: Int): Double {
            if (decimalPlaces < 0) throw IllegalArgumentException()

            // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds to
            // 2.68. HALF_UP rounds ties away from zero, e.g. -2.5 at 0 places gives -3.
            return BigDecimal.valueOf(value)
                .setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
        }

        fun roundToSignificantDigits(value: Double, context: Int): Double {
            // Unlike roundDecimal, this starts from the exact binary value, so 0.15 to 1 digit
            // gives 0.1. A context of 0 means unlimited precision and returns the value unchanged.
            val number = BigDecimal(value).round(MathContext(context))

            return number.toDouble()
        }

         fun roundDoubleToUpperInt(value: Double): Int {
            // Whole numbers are returned as they are. Others are raised by one, then truncated,
            // e.g. 2.3 gives 3 and 4.0 gives 4.
            val isInt: Boolean = value % 1 == 0.0
            return if (isInt) value.toInt() else (value + 1).toInt()
        }

        /**
         * Allows to format a number to be localised with a maximum decimals of 2.
         */
         fun formatDecimal(number: Double): String {
            return formatDecimal(number, 0, 2)
        }

        /**
         * Allows to format a number to be localised with a maximum decimals of 0.
         */
         fun formatInt(number: Double): String {
            return formatDecimal(number, 0, 0)
        }

        /**
         * Allows to format an integer to be localised with a maximum decimals of 0.
         */
         fun formatInt(number: Int): String {
            val formatter = NumberFormat.getInstance()
            formatter.minimumFractionDigits = 0
            formatter.maximumFractionDigits = 0
            return formatter.format(number.toLong())
        }

        /**
         * Allows to format a number with a maximum decimals of "decimals".
         */
         fun formatDecimal(number: Double, decimals: Int): String {
            return formatDecimal(number, 0, decimals)
        }

        /**
         * Allows to format a number with a minimum decimals of "min" and a maximum decimals of "decimals".
         */
         fun formatDecimal(number: Double, min: Int, decimals: Int): String {
            // NumberFormat.getInstance() follows the device's default locale, so 1234.5 may show
            // as "1,234.5" or "1.234,5".
            val formatter = NumberFormat.getInstance()
            formatter.roundingMode = RoundingMode.HALF_UP
            formatter.minimumFractionDigits = min
            formatter.maximumFractionDigits = decimals
            return formatter.format(number)
        }
    }

}
