/*
 * Averages three numeric answers into a score, or gives -1.0 while any is unanswered.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters

class BFIModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        const val EASE_OF_DEFECATION = "easeOfDefecation"
        const val BOWEL_EVACUATION = "bowelEvacuation"
        const val CONSTIPATION = "constipation"
    }

    val easeOfDefecation = getNumber(EASE_OF_DEFECATION)
    val bowelEvacuation = getNumber(BOWEL_EVACUATION)
    val constipation = getNumber(CONSTIPATION)

    override fun calculate() {
        // Answers 30, 60 and 45 sum to 135, which divided by 3 gives 45.0 before formatting.
        val score =
            if (easeOfDefecation.isAnswered && bowelEvacuation.isAnswered && constipation.isAnswered) {
                Formatters.singlePrecisionFormatter(
                    (easeOfDefecation.value!! + bowelEvacuation.value!! + constipation.value!!) / 3
                )
            } else {
                -1.0
            }
        setScore(score)
    }
}
