/*
 * Fills a first-day result and a continuation result from weight, liver impairment and
 * simultaneous use. Both texts are built in one branch and then written together at the end. Under
 * liver impairment, the first-day text comes from the result's hash map under the "clinical" key
 * instead of a computed dose.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil
import java.util.Locale

class AzafalkOrganTransplantModel(
    toolId: String,
    sections: Sections,
) : AbstractToolModel(toolId, sections) {
    companion object {
        const val WEIGHT = "weight"
        const val LIVER_IMPAIRMENT = "liverImpairment"
        const val SIMULTANEOUS_USE = "simultaneousUse"
        const val FIRST_RESULT = "firstResult"
        const val CONTINUATION_RESULT = "continuationResult"

        const val ORGAN_TRANSPLANT_FIRST_DAY = 5.0
        const val ORGAN_TRANSPLANT_LOW = 1.0
        const val ORGAN_TRANSPLANT_HIGH = 4.0
    }

    private val weight = getDropdown(WEIGHT)
    private val liverImpairment = getBoolean(LIVER_IMPAIRMENT)
    private val simultaneousUse = getBoolean(SIMULTANEOUS_USE)

    private val firstResult = getResult(FIRST_RESULT)
    private val continuationResult = getResult(CONTINUATION_RESULT)

    override fun calculate() {
        updateQuestionVisibility()

        val multiplier = if (simultaneousUse.isPositive) 0.25 else 1.0

        // Declared nullable because one branch fills it from a hash-map lookup.
        val firstResultText: String?
        val continuationResultText: String

        if (liverImpairment.isPositive) {
            val low = multiplier * ORGAN_TRANSPLANT_LOW

            // No first-day dose is computed here; the text is the "clinical" entry of
            // firstResult's map.
            firstResultText = firstResult.getResultFromHashMap("clinical")
            continuationResultText = String.format(Locale.getDefault(), continuationResult.defaultResultText, Math.round(low * weight.value!!).toString(), StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2)))
        } else {
            // Simultaneous use scales all three factors by 0.25, for example the first-day factor
            // from 5.0 to 1.25.
            val firstDay = multiplier * ORGAN_TRANSPLANT_FIRST_DAY
            val low = multiplier * ORGAN_TRANSPLANT_LOW
            val high = multiplier * ORGAN_TRANSPLANT_HIGH

            // For weight 50, the first day gives 250 and the continuation gives 50-200. With
            // simultaneous use these become 63 (62.5 rounded up) and 13-50 (12.5 rounded up).
            firstResultText = String.format(Locale.getDefault(), firstResult.defaultResultText, Math.round(firstDay * weight.value!!).toString(), StringUtil.formatDecimal(StringUtil.roundDecimal(firstDay, 2)))
            continuationResultText = String.format(Locale.getDefault(), continuationResult.defaultResultText, "${Math.round(low * weight.value!!)}-${Math.round(high * weight.value!!)}", "${StringUtil.formatDecimal(StringUtil.roundDecimal(low, 2))}-${StringUtil.formatDecimal(StringUtil.roundDecimal(high, 2))}")
        }

        // Both results are written on every call, whichever branch ran.
        firstResult.setResult(firstResultText)
        continuationResult.setResult(continuationResultText)
    }
}
