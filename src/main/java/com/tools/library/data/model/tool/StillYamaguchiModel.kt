/*
 * Decides whether Still's disease criteria are met from yes/no answers, using four major items,
 * four minor items and a separate exclusions question. hasStills requires at least two major
 * items, the exclusions question to be positive, and a combined major plus minor total of at least
 * five.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.YesNoQuestion

class StillYamaguchiModel(@Tool.Id toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {

    val fever = getBoolean(FEVER)
    val leukocytosis = getBoolean(LEUKOCYTOSIS)
    val rash = getBoolean(RASH)
    val arthralgias = getBoolean(ARTHRALGIAS)
    val soreThroat = getBoolean(SORE_THROAT)
    val lymphNodeEnlargement = getBoolean(LYMPH_NODE_ENLARGEMENT)
    val liverDysfunction = getBoolean(LIVER_DYSFUNCTION)
    val negativeANA = getBoolean(NEGATIVE_ANA)
    /**
     * This question is in neither criteria array; it only gates the result through isPositive in
     * hasStills.
     */
    val exclusions = getBoolean(EXCLUSIONS)

    val majorCriteria: Array<YesNoQuestion> =
        arrayOf(fever, leukocytosis, rash, arthralgias)

    val minorCriteria: Array<YesNoQuestion> =
        arrayOf(soreThroat, lymphNodeEnlargement, liverDysfunction, negativeANA)

    private fun isMajorCriteriaSatisfied(): Boolean =
        sumQuestions(majorCriteria) >= 2

    private fun sumQuestions(questions: Array<YesNoQuestion>) =
        questions.sumOf { it.value.toDouble() }

    fun hasStills(): Boolean {
        val sumMajorCriteria = sumQuestions(majorCriteria)
        val sumMinorCriteria = sumQuestions(minorCriteria)
        // Minor items count only toward the combined total. Major 2 plus minor 3 reaches 5 and
        // passes, while major 4 with minor 0 fails even though the major threshold is met.
        return isMajorCriteriaSatisfied() && exclusions.isPositive &&
                sumMajorCriteria + sumMinorCriteria >= 5
    }

    /**
     * These ids must match the question ids in the sections, since getBoolean looks questions up
     * by them.
     */
    companion object {
        const val FEVER = "fever"
        const val LEUKOCYTOSIS = "leukocytosis"
        const val RASH = "rash"
        const val ARTHRALGIAS = "arthralgias"
        const val SORE_THROAT = "soreThroat"
        const val LYMPH_NODE_ENLARGEMENT = "lymphNodeEnlargement"
        const val LIVER_DYSFUNCTION = "liverDysfunction"
        const val NEGATIVE_ANA = "negativeANA"
        const val EXCLUSIONS = "exclusions"

        const val YES = "yes"
    }
}
