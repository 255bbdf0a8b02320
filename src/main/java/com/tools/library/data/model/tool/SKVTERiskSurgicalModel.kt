/*
 * Scores surgical venous thromboembolism risk from year of birth, weight, height, an
 * operation-type dropdown and the numeric answers of the VTE section. The age, bmi and vtePoints
 * getters work out their values again on every read. sumOfPoints combines them, and currentResult
 * maps the total to one of four result ranges. calculate writes the formatted age, BMI and total
 * into their result items and then calls updateQuestionVisibility, whose outcome depends on
 * questionShouldBeVisible and so on the values just derived.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil

import java.time.LocalDate
import java.util.Locale

class SKVTERiskSurgicalModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    object S {
        const val resultSection = "resultSection"
        const val ageSection = "ageSection"
        const val bmiSection = "bmiSection"
        const val operationTypeSection = "operationTypeSection"
        const val vteSection = "vteSection"
    }

    object A {
        const val yes = "yes"
    }

    object R {
        const val regular = "regular"
        const val noKnownRisks = "noKnownRisks"
    }

    object Q {
        const val yearOfBirth = "yearOfBirth"
        const val age = "age"
        const val weight = "weight"
        const val height = "height"
        const val bmiResult = "bmiResult"
        const val operationType = "operationType"
        const val answerAll = "answerAll"

        const val result4 = "result4"
        const val clexaneToolLink = "clexaneToolLink"
        const val result2 = "result2"
        const val result3 = "result3"
        const val nadroparin = "nadroparin"
        const val enoxaparin = "enoxaparin"
        const val dalteparin = "dalteparin"
        const val email = "email"

        const val thrombophilia = "thrombophilia"
        const val varices = "varices"
        const val VTEHistory = "VTEHistory"
        const val malignancy = "malignancy"
        const val chemotherapy = "chemotherapy"
        const val stroke = "stroke"
        const val cardiacFailure = "cardiacFailure"
        const val hormonalTherapy = "hormonalTherapy"
        const val smoking = "smoking"
        const val immobilization = "immobilization"
        const val pregnancy = "pregnancy"
        const val cvk = "cvk"
    }

    val yearOfBirth = getNumber(Q.yearOfBirth)
    val ageResult = getResult(Q.age)
    val weight = getNumber(Q.weight)
    val height = getNumber(Q.height)
    val bmiResult = getResult(Q.bmiResult)
    val operationType = getDropdown(Q.operationType)
    val vteSection = getSection(S.vteSection)
    val resultSection = getSection(S.resultSection)
    val answerAll = getResult(Q.answerAll)
    val result4 = getResult(Q.result4)

    /**
     * result1 covers a missing or non-matching total; result2 to result4 follow the point total as
     * mapped in currentResult.
     */
    enum class ResultRange { result1, result2, result3, result4 }

    /**
     * Mutable so the reference date for age and for the year-of-birth maximum can be replaced; by
     * default it is the day the model is created.
     */
    var currentDate: LocalDate = LocalDate.now()

    val vtePoints: Double?
        get() {
            // Without an operation type there is no VTE total, so sumOfPoints also returns null.
            if (operationType.isAnswered.not()) return null
            val operationPoints = operationType.value!!
            // Every item of the VTE section is summed; items that are not question models, or
            // whose value is null, add 0, so an unanswered risk factor counts as absent.
            val vteTotal: Double =
                vteSection.sectionQuestionsMap.values.sumOf { (it as? AbstractQuestionModel)?.value ?: 0.0 }
            return operationPoints + vteTotal
        }

    /**
     * Age is a difference of calendar years only, so it does not check whether the birthday has
     * passed yet; the year comes from currentDate.
     */
    val age: Double?
        get() = when {
            yearOfBirth.isAnswered.not() -> null
            else -> currentDate.year.toDouble() - yearOfBirth.value!!
        }

    /**
     * Null until both weight and height are answered; the arithmetic itself is done by
     * BMIModel.calculateBMI.
     */
    val bmi: Double?
        get() = when {
            (weight.isAnswered && height.isAnswered).not() -> null
            else -> BMIModel.calculateBMI(weight.value!!, height.value!!)
        }

    // Age over 60 scores 2, age 40 and over scores 1, BMI over 30 scores 1.
    fun sumOfPoints(): Double? {
        // Any missing part yields null, so incomplete input never produces a partial score.
        if ((age == null || bmi == null || vtePoints == null))
            return null
        val agePoints = if (age!! >= 40.0) 1.0 else 0.0
        val finalAgePoints = if (age!! > 60.0) 2.0 else agePoints
        val finalBmiPoints = if (bmi!! > 30.0) 1.0 else 0.0
        // For example, age 45, BMI 32 and vtePoints 2 give 1 + 1 + 2 = 4.
        return finalAgePoints + finalBmiPoints + vtePoints!!
    }

    override fun calculate() {
        // Caps the year-of-birth input at the current year before any derived value is read.
        yearOfBirth.maxValue = currentDate.year.toDouble()

        // Each result is written only when its input exists; otherwise the item keeps the result
        // text it already had.
        if (age != null)
            ageResult.result = String.format(
                Locale.getDefault(),
                ageResult.defaultResultText,
                Formatters.integerFormatter(age!!)
            )

        if (bmi != null)
            bmiResult.result = String.format(
                Locale.getDefault(),
                bmiResult.defaultResultText,
                StringUtil.formatDecimal(Formatters.variableDoubleFormatter(bmi!!))
            )

        val points = sumOfPoints()
        if (points != null)
            result4.result = String.format(
                Locale.getDefault(),
                result4.defaultResultText,
                StringUtil.formatDecimal(Formatters.variableDoubleFormatter(points))
            )

        // Runs last so that visibility is decided from the values computed above.
        updateQuestionVisibility()
    }

    /**
     * Returns true for the age and BMI result items while their value is missing. It also returns
     * true for each result-block item not listed for the current range. Listed items and every
     * other id give false, the former because of the negation at the end.
     */
    override fun questionShouldBeVisible(question: IItemModel) =
        when (question.id) {
            Q.age -> age == null
            Q.bmiResult -> bmi == null
            Q.answerAll,
            Q.result4,
            Q.result2,
            Q.result3,
            Q.clexaneToolLink,
            Q.nadroparin,
            Q.email,
            Q.enoxaparin,
            Q.dalteparin ->

                when (currentResult()) {
                    // With no complete score, answerAll is the only listed item, so it alone gets
                    // false.
                    ResultRange.result1 -> question.id == Q.answerAll
                    ResultRange.result4 -> question.id == Q.result4
                            || question.id == Q.email
                            || question.id == Q.clexaneToolLink
                            || question.id == Q.enoxaparin
                            || question.id == Q.dalteparin
                            || question.id == Q.nadroparin
                    ResultRange.result2 -> question.id == Q.result2
                            || question.id == Q.email
                    ResultRange.result3 -> question.id == Q.result3
                            || question.id == Q.email
                            || question.id == Q.clexaneToolLink
                            || question.id == Q.enoxaparin
                            || question.id == Q.dalteparin
                            || question.id == Q.nadroparin

                }.let { !it }

            else -> false
        }

    private fun currentResult(): ResultRange {
        // A null sum maps to result1; otherwise 0 points give result2, 1 point gives result3 and 2
        // or more give result4. A total between these, such as 1.5, or below 0 also falls back to
        // result1.
        val points = sumOfPoints() ?: return ResultRange.result1
        return when {
            points == 0.0 -> ResultRange.result2
            points == 1.0 -> ResultRange.result3
            points >= 2.0 -> ResultRange.result4
            else -> ResultRange.result1
        }
    }
}
