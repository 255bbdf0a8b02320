/*
 * Computes a disease activity score from numeric answers and picks an ESR-based or a CRP-based
 * formula from the answer id of the segmented type question. calculate first refreshes question
 * visibility. It then checks that the five inputs the chosen formula needs are answered. If they
 * are, it stores the weighted sum rounded to two decimals in score; otherwise it stores -1.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.StringUtil
import kotlin.math.ln
import kotlin.math.sqrt

class ASDASModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    val spinalPain = getNumber(SPINAL_PAIN)
    val peripheralArthritis = getNumber(PERIPHERAL_ARTHRITIS)
    val morningDuration = getNumber(MORNING_DURATION)
    val pga = getNumber(PGA)
    val crp = getNumber(CRP)
    val esr = getNumber(ESR)
    val type = getSegmented(TYPE)

    /**
     * Only the lab value that matches the selected type is required, so the other one may stay
     * empty. Any type answer other than ESR, including none, selects the CRP set.
     */
    fun areAllQuestionsAnswered(): Boolean {
        return if (type.answerId == ESR) {
            (spinalPain.isAnswered &&
                    peripheralArthritis.isAnswered &&
                    morningDuration.isAnswered &&
                    pga.isAnswered &&
                    esr.isAnswered)
        } else {
            (spinalPain.isAnswered &&
                    peripheralArthritis.isAnswered &&
                    morningDuration.isAnswered &&
                    pga.isAnswered &&
                    crp.isAnswered)
        }
    }

    override fun calculate() {
        updateQuestionVisibility()
        // The !! reads below depend on this check having passed. A score of -1.0 marks an
        // incomplete form.
        if (areAllQuestionsAnswered()) {
            if (type.answerId == ESR) {
                // Example: with the four clinical answers at 0 and ESR 16, sqrt gives 4, so the
                // score is 0.293 * 4 = 1.17.
                score = StringUtil.roundDecimal(
                    0.079 * spinalPain.value!! +
                            0.069 * morningDuration.value!! +
                            0.113 * pga.value!! +
                            0.086 * peripheralArthritis.value!! +
                            0.293 * sqrt(esr.value!!), 2
                )
            } else {
                // A CRP entered in mg/dL is multiplied by 10 before ln(crp + 1) is taken. For
                // example, 1 mg/dL becomes 10, which adds 0.579 * ln(11) ≈ 1.39.
                val crpValue =
                    if (crp.currentUnit!!.id == UnitType.mgdL.toString()) 10 * crp.value!!
                    else crp.value!!
                score = StringUtil.roundDecimal(
                    0.121 * spinalPain.value!! +
                            0.058 * morningDuration.value!! +
                            0.11 * pga.value!! +
                            0.073 * peripheralArthritis.value!! +
                            0.579 * ln(crpValue + 1), 2
                )
            }
        } else score = -1.0
    }

    companion object {
        const val SPINAL_PAIN = "spinalPain"
        const val PERIPHERAL_ARTHRITIS = "peripheralArthritis"
        const val MORNING_DURATION = "morningDuration"
        const val PGA = "pga"

        const val ESR = "esr"
        const val CRP = "crp"
        const val TYPE = "type"
    }
}
