/*
 * Builds one dose result from weight, liver impairment and simultaneous use. The title is picked
 * first, and then the dose text is written into the same result. A single value is shown under
 * liver impairment, and a range otherwise.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil
import java.util.Locale

class AzafalkIBDModel(
    toolId: String,
    sections: Sections,
) : AbstractToolModel(toolId, sections) {
    companion object {
        const val WEIGHT = "weight"
        const val LIVER_IMPAIRMENT = "liverImpairment"
        const val REGULAR = "regular"
        const val RESULT = "result"
        const val SIMULTANEOUS_USE = "simultaneousUse"

        const val KVCB_LOW = 2.0
        const val KVCB_HIGH = 2.5
    }

    private val weight = getDropdown(WEIGHT)
    private val liverImpairment = getBoolean(LIVER_IMPAIRMENT)
    private val simultaneousUse = getBoolean(SIMULTANEOUS_USE)

    private val result = getResult(RESULT)

    override fun calculate() {
        updateQuestionVisibility()

        // Simultaneous use takes precedence for the title, so a case with both flags set still
        // gets the simultaneous-use title.
        if (simultaneousUse.isPositive) {
           result.setTitleTextFromHashMap(SIMULTANEOUS_USE)
        } else if (liverImpairment.isPositive) {
            result.setTitleTextFromHashMap(LIVER_IMPAIRMENT)
        } else {
            result.setTitleTextFromHashMap(REGULAR)
        }
        // Simultaneous use divides both factors by four: 2.0 becomes 0.5 and 2.5 becomes 0.625.
        val multiplier = if (simultaneousUse.isPositive) 0.25 else 1.0

        val low = multiplier * KVCB_LOW

        // Under liver impairment only the low factor is shown, with no range.
        if (liverImpairment.isPositive) {
            result.setResult(String.format(Locale.getDefault(), result.defaultResultText, Math.round(low * weight.value!!).toString(), StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2))))
        } else {
            val high = multiplier * KVCB_HIGH

            // For weight 60 this gives 120-150. With simultaneous use it gives 30-38, because 37.5
            // rounds up.
            result.setResult(String.format(Locale.getDefault(), result.defaultResultText, "${Math.round(low * weight.value!!)}-${Math.round(high * weight.value!!)}", "${StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2))}-${StringUtil.formatDecimal(StringUtil.roundDecimal(high, 2))}"))
        }
    }
}
