/*
 * Averages the three number answers into the tool score, rounded to two decimals, and sets the
 * score to -1.0 when any answer is missing.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters

class ESSPRIModel(
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    val dryness = getNumber(DRYNESS)
    val fatigue = getNumber(FATIGUE)
    val limbPain = getNumber(LIMB_PAIN)

    override fun calculate() {
        val value: Double? =
            if (dryness.value == null || fatigue.value == null || limbPain.value == null) {
                -1.0
            } else {
                // For example, 4 + 6 + 5 = 15, and 15 / 3 gives a score of 5.0.
                val expression = (dryness.value!! + fatigue.value!!) + (limbPain.value!!)
                Formatters.roundDecimal(expression / 3, 2)
            }

        score = value
    }

    companion object {
        const val DRYNESS = "dryness"
        const val FATIGUE = "fatigue"
        const val LIMB_PAIN = "limbPain"
    }
}
