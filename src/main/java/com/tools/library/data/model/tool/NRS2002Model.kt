/*
 * Computes a screening score from weight, height and a set of yes/no, dropdown and segmented
 * items. calculate first derives BMI into the private bmi field, which setGeneralStateVisibility
 * reads, so BMI must be set before that call. BMI and three screening flags decide whether the
 * lower block of items is shown. If the block stays hidden the score is 0; otherwise it is the
 * largest of three severity values plus illness severity and an age term.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil

import java.util.Locale

import kotlin.math.pow

class NRS2002Model(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    /**
     * This is reset to null whenever weight or height is missing.
     */
    private var bmi: Double? = null

    private val weight = getNumber(WEIGHT)
    private val height = getNumber(HEIGHT)
    private val bmiResult = getResult(BMI_RESULT)
    private val weightLoss = getBoolean(WEIGHT_LOSS)
    private val reducedIntake = getBoolean(REDUCED_INTAKE)
    private val severeIllness = getBoolean(SEVERE_ILLNESS)
    private val finalScreening = getItem(FINAL_SCREENING)
    private val weightLossSeverity = getDropdown(WEIGHT_LOSS_SEVERITY)
    private val reducedIntakeSeverity = getSegmented(REDUCED_INTAKE_SEVERITY)
    private val generalStateLow = getBoolean(GENERAL_STATE_LOW)
    private val generalStateMedium = getBoolean(GENERAL_STATE_MEDIUM)
    private val age = getBoolean(AGE)
    private val illnessSeverity = getDropdown(ILLNESS_SEVERITY)

    /**
     * These seven items are shown or hidden together, and the two general-state items are then
     * narrowed by BMI band.
     */
    private val lowerSection =
        arrayOf<IItemModel>(
            finalScreening, weightLossSeverity, reducedIntakeSeverity,
            generalStateLow, generalStateMedium, age, illnessSeverity
        )

    private fun isLowerSectionHidden() = lowerSection.all { it.isHidden }

    private fun setGeneralStateVisibility() {
        when {
            // Below 18.5 the low item is shown and its answer is copied into the medium item, so
            // the answer carries over if BMI moves into the next band.
            bmi?.let { it < 18.5 } == true -> {
                generalStateMedium.answerIndex = generalStateLow.answerIndex
                generalStateLow.setIsHidden(false)
                generalStateMedium.setIsHidden(true)
            }
            // From 18.5 up to, but not including, 20.5 the reverse happens: medium is shown and
            // its answer is copied into low.
            bmi?.let { it < 20.5 } == true -> {
                generalStateLow.answerIndex = generalStateMedium.answerIndex
                generalStateLow.setIsHidden(true)
                generalStateMedium.setIsHidden(false)
            }
            else -> {
                generalStateLow.setIsHidden(true)
                generalStateMedium.setIsHidden(true)
            }
        }
    }

    private fun setLowerSectionHidden(hidden: Boolean) {
        lowerSection.forEach { question ->
            question.setIsHidden(hidden)
        }
    }

    override fun calculate() {
        // Without both measurements the score becomes -1 and the method returns before any
        // visibility change, so the item hidden flags keep their previous state.
        if (weight.value == null || height.value == null) {
            bmi = null
            bmiResult.setDefaultResultText()
            setScore(-1.0)
            return
        }

        // Height is in centimetres; e.g. 170 cm and 60 kg give 60 / 1.7² ≈ 20.76.
        bmi = bmi(height.value!!, weight.value!!)
        // Fills the regular template from the result's map with the BMI rounded to two decimals,
        // using the default locale.
        bmiResult.resultText = String.format(
            Locale.getDefault(),
            bmiResult.getResultFromHashMap(BMI_RESULT_REGULAR),
            StringUtil.formatDecimal(StringUtil.roundDecimal(bmi!!, 2))
        )

        // Any positive screening answer, or a BMI under 20.5 on its own, opens the lower block.
        // Otherwise the whole block is hidden, general-state items included.
        if (weightLoss.isPositive || reducedIntake.isPositive || severeIllness.isPositive) {
            setLowerSectionHidden(false)
            setGeneralStateVisibility()
        } else if (bmi?.let { it < 20.5 } == true) {
            setLowerSectionHidden(false)
            setGeneralStateVisibility()
        } else {
            setLowerSectionHidden(true)
        }

        // After a hide all seven items are hidden, so the score is 0 and no severity value is
        // read.
        if (isLowerSectionHidden()) {
            setScore(0.0)
            return
        }

        // The general-state term counts only if the item visible for the current band is answered
        // positive: 3 below 18.5, 2 below 20.5.
        val lowScore: Double = when {
            generalStateLow.isHidden.not() && generalStateLow.isPositive ||
                    generalStateMedium.isHidden.not() && generalStateMedium.isPositive -> when {
                bmi?.let { it < 18.5 } == true -> 3.0
                bmi?.let { it < 20.5 } == true -> 2.0
                else -> 0.0
            }
            else -> 0.0
        }

        // The list always has three entries, so maxOrNull cannot be null. For example, weight loss
        // 1, general state 2 and intake 0 give 2.
        val reducedAndSevere: Double = listOf(
            weightLossSeverity.value!!,
            lowScore,
            reducedIntakeSeverity.value!!,
        ).maxOrNull()!!

        // Continuing the example, illness severity 1 and an age value of 1 give a score of 4.
        setScore(reducedAndSevere + illnessSeverity.value!! + age.value.toDouble())
    }

    companion object {
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val BMI_RESULT = "bmiResult"
        const val BMI_RESULT_REGULAR = "regular"
        const val WEIGHT_LOSS = "weightLoss"
        const val REDUCED_INTAKE = "reducedIntake"
        const val SEVERE_ILLNESS = "severeIllness"
        const val WEIGHT_LOSS_SEVERITY = "weightLossSeverity"
        const val REDUCED_INTAKE_SEVERITY = "reducedIntakeSeverity"
        const val GENERAL_STATE_LOW = "generalStateLow"
        const val GENERAL_STATE_MEDIUM = "generalStateMedium"
        const val ILLNESS_SEVERITY = "illnessSeverity"
        const val AGE = "age"
        const val FINAL_SCREENING = "finalScreeningSectionHeader"

        fun bmi(height: Double, weight: Double): Double {
            val dHeight = height / 100
            return weight / dHeight.pow(2.0)
        }
    }
}
