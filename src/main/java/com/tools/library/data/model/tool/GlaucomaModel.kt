/*
 * Adds up a score from five factors, each mapped to 0 to 4 points by fixed thresholds: age,
 * untreated pressure, corneal thickness, vertical cup, and one of two field-test measurements. The
 * segmented answer chooses which of the two measurement questions is shown and scored. calculate
 * updates their visibility on every run, so the hidden one never contributes.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.NumberQuestion

class GlaucomaModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    companion object {
        val AGE = "age"
        val UNTREATED_PRESSURE = "untreatedPressure"
        val CORNEAL_THICKNESS = "cornealThickness"
        val VERTICAL_CUP = "verticalCup"
        val PATTERN_STANDARD = "patternStandard"
        val HUMPHREY = "humphrey"
        val OCTOPUS = "octopus"
    }

    val age = getNumber(AGE)
    val untreatedPressure = getMeasurement(UNTREATED_PRESSURE)
    val cornealThickness = getMeasurement(CORNEAL_THICKNESS)
    val verticalCup = getMeasurement(VERTICAL_CUP)
    val patternStandard = getSegmented(PATTERN_STANDARD)
    val humphrey = getMeasurement(HUMPHREY)
    val octopus = getMeasurement(OCTOPUS)

    /**
     * When the question is unanswered this falls back to its minValue, so the age step always has
     * a number to band. minValue itself is unwrapped with !!.
     */
    private fun minValueIfNull(question: NumberQuestion) =
        if (question.value != null) question.value!! else question.minValue!!

    override fun calculate() {
        score = 0.0
        val age = minValueIfNull(this.age)
        score += when {
            age < 45 -> 0
            age < 55 -> 1
            age < 65 -> 2
            age < 75 -> 3
            else -> 4
        }
        // The pressure is rounded before banding, so 23.6 counts as 24 and scores 2.
        val pressure = Math.round(untreatedPressure.value!!.toDouble())
        mScore += when {
            pressure < 22 -> 0
            pressure < 24 -> 1
            pressure < 26 -> 2
            pressure < 28 -> 3
            else -> 4
        }
        // A thickness of 0 scores like 600 or more and adds nothing. Otherwise thinner corneas
        // score higher; for example, 560 is above 550 and gives 2.
        val thickness = Math.round(cornealThickness.value!!.toDouble())
        score += when {
            thickness == 0L || thickness >= 600 -> 0
            thickness > 575 -> 1
            thickness > 550 -> 2
            thickness > 525 -> 3
            else -> 4
        }
        val cup = verticalCup.value!!.toDouble()
        score += when {
            cup < 0.3 -> 0
            cup < 0.4 -> 1
            cup < 0.5 -> 2
            cup < 0.6 -> 3
            else -> 4
        }
        // Only an answer equal to HUMPHREY selects the Humphrey value. Any other answer, including
        // none, scores the Octopus value instead.
        when (patternStandard.answerId) {
            HUMPHREY -> {
                humphrey.setIsHidden(false)
                octopus.setIsHidden(true)
                val value = humphrey.value!!.toDouble()
                score += when {
                    value < 1.8 -> 0
                    value < 2.0 -> 1
                    value < 2.4 -> 2
                    value < 2.8 -> 3
                    else -> 4
                }
            }
            else -> {
                humphrey.setIsHidden(true)
                octopus.setIsHidden(false)
                val value = octopus.value!!.toDouble()
                score += when {
                    value < 3.24 -> 0
                    value < 4.00 -> 1
                    value < 5.76 -> 2
                    value < 7.84 -> 3
                    else -> 4
                }
            }
        }
    }
}
