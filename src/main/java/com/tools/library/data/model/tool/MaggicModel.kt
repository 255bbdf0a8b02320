/*
 * Computes a MAGGIC risk score and a BMI result text from weight, height and a set of dropdown,
 * segmented and yes/no questions, each looked up by an id constant from the companion object.
 * calculate drives everything: it refreshes question visibility, then copies the chosen answer
 * index across the low, mid and high variants of age and of blood pressure, then writes the BMI
 * text, and finally sets score. The score is the BMI points plus the values of every visible,
 * answered summable question. It is -1.0 instead when a visible required question, the weight or
 * the height is still empty.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.utils.StringUtil

import java.util.Locale

import kotlin.math.pow

class MaggicModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    // region Questions
    val weight = getNumber(WEIGHT)
    /**
     * Neither weight nor height is in the arrays below; they enter the score only through
     * calculateBMIPoints and only gate it through areAllQuestionsAnswered.
     */
    val height = getNumber(HEIGHT)
    val bmiResult = getResult(BMI_RESULT)
    val ejectionFraction = getDropdown(EJECTION_FRACTION)
    val ageLow = getDropdown(AGE_LOW)
    val ageMid = getDropdown(AGE_MID)
    val ageHigh = getDropdown(AGE_HIGH)
    val bloodPressureLow = getDropdown(BLOOD_PRESSURE_LOW)
    val bloodPressureMid = getDropdown(BLOOD_PRESSURE_MID)
    val bloodPressureHigh = getDropdown(BLOOD_PRESSURE_HIGH)
    val creatinine = getDropdown(CREATININE)
    val nyha = getDropdown(NYHA)
    val gender = getSegmented(GENDER)
    val smoker = getBoolean(SMOKER)
    val diabetic = getBoolean(DIABETIC)
    val copd = getBoolean(COPD)
    val heartFailure = getBoolean(HEART_FAILURE)
    val betaBlocker = getBoolean(BETA_BLOCKER)
    val ace = getBoolean(ACE)
    //endregion Questions

    // Questions array to sum. Each question has a counting value of the MAGGIC score
    private val arrayOfSummableQuestions: Array<AbstractQuestionModel> = arrayOf(
        ejectionFraction,
        ageLow,
        ageMid,
        ageHigh,
        bloodPressureLow,
        bloodPressureMid,
        bloodPressureHigh,
        creatinine,
        nyha,
        gender,
        smoker,
        diabetic,
        copd,
        heartFailure,
        betaBlocker,
        ace
    )

    // necessary questions to be able to calculate the MAGGIC score
    private val necessaryQuestionsToCalculateScore: Array<AbstractQuestionModel> = arrayOf(
        ejectionFraction,
        ageLow,
        ageMid,
        ageHigh,
        bloodPressureLow,
        bloodPressureMid,
        bloodPressureHigh,
        creatinine,
        nyha,
        gender,
    )

    companion object {
        // Key passed to getResultFromHashMap to fetch the format string into which the rounded BMI
        // is inserted.
        const val BMI_RESULT_REGULAR = "regular"//MAGGIC
        const val EMPTY_RESULT = "empty"
        // The answerId a dropdown holds while no real option is chosen; areAllQuestionsAnswered
        // treats it as unanswered.
        const val PLACEHOLDER = "placeholder"
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val BMI_RESULT = "bmiResult"
        const val EJECTION_FRACTION = "ejectionFraction"
        const val AGE_LOW = "ageLow"
        const val AGE_MID = "ageMid"
        const val AGE_HIGH = "ageHigh"
        const val BLOOD_PRESSURE_LOW = "bloodPressureLow"
        const val BLOOD_PRESSURE_MID = "bloodPressureMid"
        const val BLOOD_PRESSURE_HIGH = "bloodPressureHigh"
        const val CREATININE = "creatinine"
        const val NYHA = "nyha"
        const val GENDER = "gender"
        const val SMOKER = "smoker"
        const val DIABETIC = "diabetic"
        const val COPD = "copd"
        const val HEART_FAILURE = "heartFailure"
        const val BETA_BLOCKER = "betaBlocker"
        const val ACE = "ace"
    }

    override fun calculate() {
        // Visibility is refreshed first because the answer copying below, areAllQuestionsAnswered
        // and sumArray all skip hidden questions by reading isHidden.
        updateQuestionVisibility()
        // Runs before scoring so the hidden variants of age and blood pressure hold the same
        // answer index as the visible one.
        setAgeAndBloodPressureVisibility()
        // set results
        if (weight.value == null || height.value == null) {
            bmiResult.setDefaultResultText()
        } else {
            bmiResult.run {
                // The stored format string receives the BMI rounded to two decimals and formatted
                // with the device's default locale; weight 70 and height 175 give 70 / 1.75² ≈
                // 22.857, shown as 22.86.
                val formattedBMI = String.format(
                    Locale.getDefault(),
                    getResultFromHashMap(BMI_RESULT_REGULAR),
                    StringUtil.formatDecimal(StringUtil.roundDecimal(calculateBMI(), 2))
                )
                setResultText(formattedBMI)
            }
        }
        // sum results
        if (areAllQuestionsAnswered) {
            // Score is first overwritten with the BMI points and the summed question values are
            // then added, so nothing from an earlier calculate call carries over.
            score = calculateBMIPoints()
            score += sumArray(arrayOfSummableQuestions)
        } else {
            // -1.0 marks an incomplete form instead of a partial score.
            score = -1.0
        }

    }

    private fun calculateBMI(): Double {
        // Height is divided by 100 before squaring, so 175 becomes 1.75; the !! relies on callers
        // having checked both values for null first, as calculate and areAllQuestionsAnswered do.
        return weight.value!! / (height.value!! / 100).pow(2)
    }

    private fun calculateBMIPoints(): Double {
        val bmi = calculateBMI()
        // Bands include their lower bound and exclude their upper one: BMI 22.86 falls in [20, 25)
        // and scores 3.0, BMI 19.99 scores 5.0, and anything from 30 upward scores 0.0.
        return if (bmi < 15) {
            6.0
        } else if (bmi >= 15 && bmi < 20) {
            5.0
        } else if (bmi >= 20 && bmi < 25) {
            3.0
        } else if (bmi >= 25 && bmi < 30) {
            2.0
        } else {
            0.0
        }
    }

    val areAllQuestionsAnswered: Boolean
        get() = !necessaryQuestionsToCalculateScore.filter {
            !it.isHidden
        }.any {
            when (it) {
                is DropdownQuestion -> {
                    it.answerId == PLACEHOLDER
                }
                is SegmentedQuestion -> {
                    it.answerIndex == null
                }
                else -> {
                    false
                }
            }
        } && weight.value != null && height.value != null

    /**
     * In the MAGGIC score, the age and blood pressure can only have one answer. However,
     * in the model's UI, each represents a range of values with only one possible answer.
     * This function copies the answer index of every visible age and blood pressure
     * question to the other questions of the same group.
     */
    private fun setAgeAndBloodPressureVisibility() {
        // The checks run low, mid, high, so if several variants in a group are visible the last
        // visible one's answer index overwrites the others; if none is visible, nothing is copied.
        if (!ageLow.isHidden) {
            val answerIndex = ageLow.answerIndex
            ageMid.answerIndex = answerIndex
            ageHigh.answerIndex = answerIndex
        }
        if (!ageMid.isHidden) {
            val answerIndex = ageMid.answerIndex
            ageLow.answerIndex = answerIndex
            ageHigh.answerIndex = answerIndex
        }
        if (!ageHigh.isHidden) {
            val answerIndex = ageHigh.answerIndex
            ageLow.answerIndex = answerIndex
            ageMid.answerIndex = answerIndex
        }

        // Blood pressure follows the same rule as age: the last visible variant's answer index
        // wins.
        if (!bloodPressureLow.isHidden) {
            val answerIndex = bloodPressureLow.answerIndex
            bloodPressureMid.answerIndex = answerIndex
            bloodPressureHigh.answerIndex = answerIndex
        }
        if (!bloodPressureMid.isHidden) {
            val answerIndex = bloodPressureMid.answerIndex
            bloodPressureLow.answerIndex = answerIndex
            bloodPressureHigh.answerIndex = answerIndex
        }
        if (!bloodPressureHigh.isHidden) {
            val answerIndex = bloodPressureHigh.answerIndex
            bloodPressureLow.answerIndex = answerIndex
            bloodPressureMid.answerIndex = answerIndex
        }
    }

    /**
     * Sums a given array of questions that have a counting value. It excludes hidden questions or
     * questions without an answer.
     */
    private fun sumArray(arr: Array<AbstractQuestionModel>): Double {
        // Unanswered questions add nothing rather than failing, and an array whose questions are
        // all hidden or empty sums to 0.0.
        return arr.filter {
            !it.isHidden && it.value != null
        }.sumOf {
            it.value!!
        }
    }
}
