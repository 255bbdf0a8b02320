/*
 * Builds one dose result from weight and simultaneous use. The title changes with the flag, and
 * the flag's factor is used directly as the per-weight dose.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil
import java.util.Locale

class AzafalkSLEModel(
    toolId: String,
    sections: Sections,
) : AbstractToolModel(toolId, sections) {
    companion object {
        const val WEIGHT = "weight"
        const val REGULAR = "regular"
        const val RESULT = "result"
        const val SIMULTANEOUS_USE = "simultaneousUse"
    }

    private val weight = getDropdown(WEIGHT)
    private val result = getResult(RESULT)
    private val simultaneousUse = getBoolean(SIMULTANEOUS_USE)

    override fun calculate() {
        updateQuestionVisibility()

        if (simultaneousUse.isPositive) {
            result.setTitleTextFromHashMap(SIMULTANEOUS_USE)
        } else {
            result.setTitleTextFromHashMap(REGULAR)
        }

        // This value is the whole per-weight factor, not a scaler of a constant. Weight 80 gives
        // 160, or 40 with simultaneous use.
        val multiplier = if (simultaneousUse.isPositive) 0.5 else 2.0

        result.setResult(String.format(Locale.getDefault(), result.defaultResultText, Math.round(multiplier * weight.value!!).toString(), StringUtil.formatDecimal(StringUtil.roundDecimal(multiplier, 2))))
    }
}
