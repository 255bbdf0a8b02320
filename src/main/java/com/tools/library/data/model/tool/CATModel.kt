/*
 * Sums eight segmented answers into the score, or sets it to -1.0 as soon as one is unanswered.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class CATModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        val COUGH = "cough"
        val MUSUC = "musuc"
        val TIGHT_CHEST = "tightChest"
        val BREATHLESS = "breathless"
        val ACTIVITIES = "activities"
        val LUNG_CONDITION = "lungCondition"
        val SLEEP = "sleep"
        val ENERGY = "energy"
    }

    val cough = getSegmented(COUGH)
    val musuc = getSegmented(MUSUC)
    val tightChest = getSegmented(TIGHT_CHEST)
    val breathless = getSegmented(BREATHLESS)
    val activities = getSegmented(ACTIVITIES)
    val lungCondition = getSegmented(LUNG_CONDITION)
    val sleep = getSegmented(SLEEP)
    val energy = getSegmented(ENERGY)

    val questions = arrayOf(cough, musuc, tightChest, breathless, activities, lungCondition, sleep, energy)

    override fun calculate() {
        // The score starts at zero so that the loop can add each answer's value to it.
        score = 0.0
        for (question in questions) {
            // The answer check uses answerIndex, while the sum adds value. On the first unanswered
            // item the loop sets -1.0 and stops, dropping any partial sum.
            if (question.answerIndex == null) {
                score = -1.0
                break
            }
            score = score + question.value!!
        }
    }
}
