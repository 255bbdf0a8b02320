/*
 * Turns a weight dropdown and two yes/no answers into dose text for up to three result items. One
 * factor is used for both inputs: simultaneous use scales every per-weight factor to a quarter,
 * and liver impairment picks which results get written. Each per-weight factor is shown two ways:
 * multiplied by weight and rounded, and on its own rounded to two decimals. Both go into that
 * result's defaultResultText format string.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil
import java.util.Locale

class AzafalkAutoimmuneHepatitisModel(
    toolId: String,
    sections: Sections,
) : AbstractToolModel(toolId, sections) {
    companion object {
        const val WEIGHT = "weight"
        const val LIVER_IMPAIRMENT = "liverImpairment"
        const val REGULAR = "regular"
        const val RESULT = "result"
        const val SIMULTANEOUS_USE = "simultaneousUse"
        const val SMPC_RESULT = "smpcResult"
        const val EASL_RESULT = "easlResult"

        const val AUTOIMMUNE_HEPATITIS_LOW = 1.0
        const val AUTOIMMUNE_HEPATITIS_HIGH_SPC = 1.5
        const val AUTOIMMUNE_HEPATITIS_HIGH = 2.0
    }

    private val weight = getDropdown(WEIGHT)
    private val liverImpairment = getBoolean(LIVER_IMPAIRMENT)
    private val simultaneousUse = getBoolean(SIMULTANEOUS_USE)

    private val smpcResult = getResult(SMPC_RESULT)
    private val easlResult = getResult(EASL_RESULT)

    private val result = getResult(RESULT)

    override fun calculate() {
        updateQuestionVisibility()

        // This factor scales every per-weight constant below, so with simultaneous use 1.0 becomes
        // 0.25 and 2.0 becomes 0.5.
        val multiplier = if (simultaneousUse.isPositive) 0.25 else 1.0

        // Only result is written in this branch, and smpcResult and easlResult are not touched;
        // the else branch does the reverse.
        if (liverImpairment.isPositive) {
            val dose = multiplier * AUTOIMMUNE_HEPATITIS_LOW

            result.setResult(String.format(Locale.getDefault(), result.defaultResultText, Math.round(dose * weight.value!!).toString(), StringUtil.formatDecimal(StringUtil.roundDecimal(dose, 2))))
        } else {
            val low = multiplier * AUTOIMMUNE_HEPATITIS_LOW
            val high = multiplier * AUTOIMMUNE_HEPATITIS_HIGH
            val highSpc = multiplier * AUTOIMMUNE_HEPATITIS_HIGH_SPC

            // The SmPC range stops at 1.5 rather than 2.0. For weight 70 with no simultaneous use
            // this gives 70-105.
            smpcResult.setResult(String.format(Locale.getDefault(), smpcResult.defaultResultText, "${Math.round(low * weight.value!!)}-${Math.round(highSpc * weight.value!!)}", "${StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2))}-${StringUtil.formatDecimal(StringUtil.roundDecimal(highSpc, 2))}"))

            if (simultaneousUse.isPositive) {
                // The EASL title changes with simultaneous use, but its dose text has the same
                // format in both cases.
                easlResult.setTitleTextFromHashMap(SIMULTANEOUS_USE)
            } else {
                easlResult.setTitleTextFromHashMap(REGULAR)
            }

            // For weight 70 and simultaneous use, low is 0.25 and high is 0.5, so 17.5 rounds to
            // 18 and the range reads 18-35.
            easlResult.setResult(String.format(Locale.getDefault(), easlResult.defaultResultText, "${Math.round(low * weight.value!!)}-${Math.round(high * weight.value!!)}", "${StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2))}-${StringUtil.formatDecimal(StringUtil.roundDecimal(high, 2))}"))
        }
    }
}
