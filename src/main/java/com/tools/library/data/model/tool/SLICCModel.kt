/*
 * Scores a lupus classification tool from boolean answers looked up by key in the sections.
 * Answers are split into a clinical group and an immunologic group. calculate refreshes visibility
 * first, then sums only the visible, answered values of each group, and sets score to 1.0 when a
 * rule holds and 0.0 otherwise. The biopsy answer is in neither group and only feeds the second
 * rule.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class SLICCModel(
    toolID: String,
    sections: Sections,
) : AbstractToolModel(toolID, sections) {

    val acuteLupus = this.getBoolean(ACUTE_LUPUS)
    val chronicLupus = this.getBoolean(CHRONIC_LUPUS)
    val oralUlcers = this.getBoolean(ORAL_ULCERS)
    val nonScarringAlopecia = this.getBoolean(NON_SCARRING_ALOPECIA)
    val arthritis = this.getBoolean(ARTHRITIS)
    val serositis = this.getBoolean(SEROSITIS)
    val renal = this.getBoolean(RENAL)
    val biopsyProvenLupus = this.getBoolean(BIOPSY_PROVEN_LUPUS)
    val neurologic = this.getBoolean(NEUROLOGIC)
    val hemolyticAnemia = this.getBoolean(HEMOLYTIC_ANEMIA)
    val leukopenia = this.getBoolean(LEUKOPENIA)
    val thrombocytopenia = this.getBoolean(THROMBOCYTOPENIA)
    val ana = this.getBoolean(ANA)
    val antiDSDNA = this.getBoolean(ANTI_DSDNA)
    val antiSM = this.getBoolean(ANTI_SM)
    val antibody = this.getBoolean(ANTI_BODY)
    val lowComplement = this.getBoolean(LOW_COMPLEMENT)
    val directCoombs = this.getBoolean(DIRECT_COOMBS)

    /**
     * Grouping sets both the total and the per-group check, so moving a question between arrays
     * changes which group it counts for.
     */
    val clinicalCriteria = arrayOf<AbstractQuestionModel>(
        acuteLupus,
        chronicLupus,
        oralUlcers,
        nonScarringAlopecia,
        arthritis,
        serositis,
        renal,
        neurologic,
        hemolyticAnemia,
        leukopenia,
        thrombocytopenia
    )

    val immunologicCriteria = arrayOf<AbstractQuestionModel>(
        ana,
        antiDSDNA,
        antiSM,
        antibody,
        lowComplement,
        directCoombs
    )

    override fun calculate() {
        // This must run before summing, because sumQuestions skips hidden questions and would
        // otherwise use stale visibility.
        updateQuestionVisibility()

        val clinicalCriteriaScore = sumQuestions(clinicalCriteria)
        val immunologicCriteriaScore = sumQuestions(immunologicCriteria)
        val score = clinicalCriteriaScore + immunologicCriteriaScore
        this.score = when {
            // Example: a clinical sum of 3 and an immunologic sum of 1 give 4 with both groups
            // present, so 1.0. A clinical sum of 4 with an immunologic sum of 0 fails the group
            // check and falls through.
            score >= 4 && eachSectionContainsAnswer() -> 1.0
            // Biopsy plus either listed antibody gives 1.0 whatever the total is.
            biopsyProvenLupus.isPositive() && (ana.isPositive() || antiDSDNA.isPositive()) -> 1.0
            else -> 0.0
        }
    }

    /**
     * Recomputes both sums rather than taking them from calculate, so it reflects whatever
     * visibility was last set.
     */
    fun eachSectionContainsAnswer(): Boolean {
        val clinicalCriteriaScore = sumQuestions(clinicalCriteria)
        val immunologicCriteriaScore = sumQuestions(immunologicCriteria)

        return clinicalCriteriaScore >= 1 && immunologicCriteriaScore >= 1
    }

    /**
     * Hidden or unanswered questions add nothing, and an empty or fully filtered array gives 0.0.
     * The null filter is what lets the !! below hold.
     */
    fun sumQuestions(questions: Array<AbstractQuestionModel>): Double {
        return questions
            .filter { !it.isHidden() && it.value != null }
            .sumOf { it.value!! }
    }

    companion object {
        val ACUTE_LUPUS = "acuteLupus"
        val CHRONIC_LUPUS = "chronicLupus"
        val ORAL_ULCERS = "oralUlcers"
        val NON_SCARRING_ALOPECIA = "nonScarringAlopecia"
        val ARTHRITIS = "arthritis"
        val SEROSITIS = "serositis"
        val RENAL = "renal"
        val BIOPSY_PROVEN_LUPUS = "biopsyProvenLupus"
        val NEUROLOGIC = "neurologic"
        val HEMOLYTIC_ANEMIA = "hemolyticAnemia"
        val LEUKOPENIA = "leukopenia"
        val THROMBOCYTOPENIA = "thrombocytopenia"
        val ANA = "ana"
        val ANTI_DSDNA = "antiDSDNA"
        val ANTI_SM = "antiSM"
        val ANTI_BODY = "antibody"
        val LOW_COMPLEMENT = "lowComplement"
        val DIRECT_COOMBS = "directCoombs"
    }
}
