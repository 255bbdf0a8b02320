/*
 * Maps an HbA1c value through a linear formula chosen by the question's current unit, and writes
 * -1001.0 when the question is unanswered.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class HbA1cCalcModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        const val HB1AC = "hb1Ac"
        const val PERCENT_GLYHB = "percentGlyHb"
        const val MMOLMOL = "mmolMol"
    }

    val hb1Ac = getNumber(HB1AC)

    override fun calculate() {
        updateQuestionVisibility()
        // An unset or unmatched unit leaves score unchanged. For example, 48 mmol/mol gives 2.15 +
        // 4.392 = 6.542.
        when (hb1Ac.currentUnit?.id) {
            MMOLMOL -> {
                val result = if (hb1Ac.isAnswered) {2.15 + (hb1Ac.value!!) * .0915 } else -1001.0
                score = result
            }
            PERCENT_GLYHB -> {
                val result = if (hb1Ac.isAnswered) {-23.5 + 10.93 * (hb1Ac.value!!)} else {-1001.0}
                score = result
            }
        }
    }
}
