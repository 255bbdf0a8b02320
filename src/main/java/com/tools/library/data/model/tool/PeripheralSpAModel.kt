/*
 * Stores a yes/no classification in score: 1.0 when the answers meet either of two rules, and 0.0
 * otherwise. The boolean questions are grouped into three arrays, and calculate sums each group's
 * values through sumQuestions.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class PeripheralSpAModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    val arthritis = getBoolean(ARTHRITIS)
    val enthesitis = getBoolean(ENTHESITIS)
    val dactylitis = getBoolean(DACTYLITIS)
    val uveitis = getBoolean(UVEITIS)
    val psoriasis = getBoolean(PSORIASIS)
    val ibd = getBoolean(IBD)
    val precedingInfection = getBoolean(PRECEDING_INFECTION)
    val hlaPositive = getBoolean(HLA_POSITIVE)
    val sacroiliitis = getBoolean(SACROILIITIS)
    val ibp = getBoolean(IBP)
    val historySpA = getBoolean(HISTORY_SPA)

    val primaryCriteria = arrayOf<AbstractQuestionModel>(arthritis, enthesitis, dactylitis)
    val secondaryCriteria = arrayOf<AbstractQuestionModel>(uveitis, psoriasis, ibd, precedingInfection, hlaPositive, sacroiliitis)
    /**
     * Arthritis, enthesitis and dactylitis also appear here, so they count toward both rules.
     */
    val remaining = arrayOf<AbstractQuestionModel>(arthritis, enthesitis, dactylitis, ibp, historySpA)

    override fun calculate() {
        var result = 0.0

        val sumEMC = sumQuestions(primaryCriteria)

        // First rule: a primary sum of at least 1 together with a secondary sum of at least 1. For
        // example, arthritis value 1.0 and uveitis value 1.0 give a score of 1.0.
        if ((sumEMC >= 1) && (sumQuestions(secondaryCriteria) >= 1)) {
            result = 1.0
        }

        // The second rule is checked only when the first rule failed, and it needs a sum of at
        // least 3 over the remaining array.
        if (!(result == 1.0)) {
            if (sumQuestions(remaining) >= 3) {
                result = 1.0
            }
        }

        score = result
    }

    fun sumQuestions(questions: Array<AbstractQuestionModel>): Double {
        var result = 0.0

        questions.forEach {
            // Questions with a null value contribute nothing.
            if (it.value != null) {
                result += it.value!!
            }
        }

        return result
    }

    companion object {

        val ARTHRITIS = "arthritis"
        val ENTHESITIS = "enthesitis"
        val DACTYLITIS = "dactylitis"
        val UVEITIS = "uveitis"
        val PSORIASIS = "psoriasis"
        val IBD = "ibd"
        val PRECEDING_INFECTION = "precedingInfection"
        val HLA_POSITIVE = "hlaPositive"
        val SACROILIITIS = "sacroiliitis"
        val IBP = "ibp"
        val HISTORY_SPA = "historySpA"
    }
}
