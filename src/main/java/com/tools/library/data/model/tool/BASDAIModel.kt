/*
 * Scores six numeric answers. The two stiffness items are averaged into one term, and the result
 * is the mean of five terms, or -1.0 while any answer is missing.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil

class BASDAIModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    companion object {
        const val FATIGUE = "fatigue"
        const val SPINAL_PAIN = "spinalPain"
        const val PERIPHERAL_ARTHRITIS = "peripheralArthritis"
        const val ENTHESITIS = "enthesitis"
        const val INTENSITY_STIFFNESS = "intensityStiffness"
        const val DURATION_STIFFNESS = "durationStiffness"
    }

    val fatigue = getNumber(FATIGUE)
    val spinalPain = getNumber(SPINAL_PAIN)
    val peripheralArthritis = getNumber(PERIPHERAL_ARTHRITIS)
    val enthesitis = getNumber(ENTHESITIS)
    val intensityStiffness = getNumber(INTENSITY_STIFFNESS)
    val durationStiffness = getNumber(DURATION_STIFFNESS)

    override fun calculate() {
        updateQuestionVisibility()
        // All six answers must be present; the !! reads below depend on this check.
        val score = if (fatigue.isAnswered && spinalPain.isAnswered && peripheralArthritis.isAnswered
            && enthesitis.isAnswered && intensityStiffness.isAnswered && durationStiffness.isAnswered
        ) {
            // Multiplying by 0.2 averages the five terms. Answers 4, 6, 2, 3, 5 and 7 give
            // (4+6+2+3+6)*0.2 = 4.2.
            StringUtil.roundDecimal(
                ((fatigue.value!! +
                        spinalPain.value!! +
                        peripheralArthritis.value!! +
                        enthesitis.value!! +
                        ((intensityStiffness.value!! +
                                durationStiffness.value!!) * 0.5)) * 0.2), 2
            )
        } else {
            -1.0
        }

        // The -1.0 from the unanswered case is passed on unchanged as the score.
        setScore(score)
    }
}
