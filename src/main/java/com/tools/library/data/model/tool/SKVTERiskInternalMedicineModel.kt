/*
 * Scores a VTE risk from year of birth, weight, height and the answers in the VTE section, and
 * decides which recommendation items are matched. calculate fills the age, BMI and score texts and
 * then calls updateQuestionVisibility. questionShouldBeVisible is overridden for the age, BMI and
 * result items. sumOfPoints is the shared value: it adds age and BMI points to getVtePoints, and
 * currentResult maps that sum to one of four ResultRange values that select the matching items.
 * Age, BMI and the sum are recomputed from the answers and currentDate on every call rather than
 * stored.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil

import java.time.LocalDate
import java.util.Locale

class SKVTERiskInternalMedicineModel(
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    object R {
        const val noKnownRisks = "noKnownRisks"
        const val regular = "regular"
    }

    object A {
        const val yes = "yes"
    }

    object S {
        const val ageSection = "ageSection"
        const val bmiSection = "bmiSection"
        const val operationTypeSection = "operationTypeSection"
        const val vteSection = "vteSection"
        const val resultSection = "resultSection"
    }

    enum class ResultRange {
        result1, result2, result3, result4
    }

    object Q {
        const val yearOfBirth = "yearOfBirth"
        const val age = "age"
        const val weight = "weight"
        const val height = "height"
        const val bmiResult = "bmiResult"
        const val answerAll = "answerAll"
        const val result2 = "result2"
        const val result3 = "result3"
        const val result4 = "result4"
        const val nonpharmacological = "nonpharmacological"
        const val dalteparin = "dalteparin"
        const val enoxaparin = "enoxaparin"
        const val nadroparin = "nadroparin"
        const val clexaneToolLink = "clexaneToolLink"
        const val email = "email"
        const val malignancy = "malignancy"
        const val VTEHistory = "VTEHistory"
        const val longTrip = "longTrip"
        const val nyha = "nyha"
        const val immobilization = "immobilization"
        const val myocardialInfarction = "myocardialInfarction"
        const val stroke = "stroke"
        const val pregnancy = "pregnancy"
        const val hormonalTherapy = "hormonalTherapy"
        const val smoking = "smoking"
        const val infection = "infection"
        const val venousInsufficiency = "venousInsufficiency"
        const val rheumatologicDisease = "rheumatologicDisease"
        const val ibd = "ibd"
        const val dehydration = "dehydration"
        const val myeloproliferativeNeoplasm = "myeloproliferativeNeoplasm"
        const val hypercoagulation = "hypercoagulation"
        const val nephroticSyndrome = "nephroticSyndrome"
        const val respiratoryFailure = "respiratoryFailure"
    }

    val yearOfBirth = getNumber(Q.yearOfBirth)
    val ageResult = getResult(Q.age)
    val weight = getNumber(Q.weight)
    val height = getNumber(Q.height)
    val bmiResult = getResult(Q.bmiResult)
    val vteSection = getSection(S.vteSection)
    val resultSection = getSection(S.resultSection)
    val answerAll = getResult(Q.answerAll)
    val result2 = getResult(Q.result2)
    val result4 = getResult(Q.result4)

    /**
     * This is read once at construction. Because it is a var it can be replaced, and getAge and
     * the year bound in calculate then use the new year.
     */
    var currentDate = LocalDate.now()

    private fun currentResult(): ResultRange {
        val sumOfPoints = sumOfPoints()
        if (sumOfPoints != null) {
            // Only the whole sums 0, 1 and 2, and sums of at least 3, map to a range. A fractional
            // sum such as 1.5 or 2.5, or a negative one, falls to result1, the answer-all state.
            return when (sumOfPoints) {
                0.0, 1.0 -> ResultRange.result2
                2.0 -> ResultRange.result3
                else -> {
                    if (sumOfPoints >= 3.0)
                        ResultRange.result4
                    else
                        ResultRange.result1
                }
            }
        }
        // Reached when age or BMI cannot be computed, so sumOfPoints gave null.
        return ResultRange.result1
    }

    override fun calculate() {
        // Sets the year-of-birth upper bound to the current year before any age is derived from
        // it.
        yearOfBirth.maxValue = currentDate.year.toDouble()
        if (getAge() != null) {
            ageResult.result = String.format(
                Locale.getDefault(),
                ageResult.defaultResultText,
                Formatters.integerFormatter(getAge()!!)
            )
        }
        if (getBmi() != null) {
            bmiResult.result =
                String.format(Locale.getDefault(), bmiResult.defaultResultText, StringUtil.formatDecimal(Formatters.variableDoubleFormatter(getBmi()!!)))
        }
        // result2 text is filled for sums below 2 and result4 text for sums above 2. result3 has
        // no text set here, and a sum of exactly 2 leaves both texts as they were.
        sumOfPoints()?.let {
            if (it < 2) {
                result2.result =
                    String.format(Locale.getDefault(), result2.defaultResultText, StringUtil.formatDecimal(Formatters.variableDoubleFormatter(it)))
            }
            if (it > 2) {
                result4.result =
                    String.format(Locale.getDefault(), result4.defaultResultText, StringUtil.formatDecimal(Formatters.variableDoubleFormatter(it)))
            }
        }
        // This runs last, so visibility is decided from the same inputs the texts above used.
        updateQuestionVisibility()
    }

    fun getAge(): Double? {
        if (!yearOfBirth.isAnswered) return null
        // Only years are compared. Someone born 40 years before the current year counts as 40
        // whether or not their birthday has passed.
        return currentDate.year.toDouble() - yearOfBirth.value!!
    }

    fun getBmi(): Double? {
        if (weight.isAnswered && height.isAnswered) {
            return BMIModel.calculateBMI(weight.value!!, height.value!!)
        }
        return null
    }

    /**
     * Never returns null despite its type. Unanswered questions and items that are not
     * AbstractQuestionModel add nothing, and an empty section gives 0.0.
     */
    fun getVtePoints(): Double? {
        var sumOfPoints = 0.0
        vteSection.sectionQuestionsMap.values.forEach { q ->
            if (q is AbstractQuestionModel && q.value != null) {
                sumOfPoints += q.value!!
            }
        }
        return sumOfPoints
    }

    fun sumOfPoints(): Double? {
        // Age and BMI must both be computable; the VTE check never triggers, because getVtePoints
        // always returns a value.
        if (getAge() == null || getBmi() == null || getVtePoints() == null) return null

        var sumOfPoints = 0.0

        var age = getAge()
        var bmi = getBmi()

        // Age above 60 gives 2 points and 40 to 60 inclusive gives 1. Example: age 65, BMI 32 and
        // VTE answers worth 1 give 2 + 1 + 1 = 4, so result4.
        when {
            age!! > 60 -> sumOfPoints += 2
            age!! >= 40 -> sumOfPoints += 1
        }
        // A BMI of exactly 30 adds nothing.
        if (bmi!! > 30) sumOfPoints += 1

        return sumOfPoints + getVtePoints()!!
    }

    override fun questionShouldBeVisible(question: IItemModel): Boolean {

        when (question.id) {
            Q.age -> {
                // The age and BMI items return true only while their value cannot be computed.
                return getAge() == null
            }
            Q.bmiResult -> {
                return getBmi() == null
            }
            Q.answerAll,
            Q.result2,
            Q.result3,
            Q.result4,
            Q.nonpharmacological,
            Q.dalteparin,
            Q.enoxaparin,
            Q.clexaneToolLink,
            Q.nadroparin,
            Q.email -> {
                // Example: a sum of 2 gives result3, so result3, nonpharmacological and email
                // match and return false. result2, result4, the three drugs, the link and
                // answerAll return true.
                var shouldBeVisible = when (currentResult()) {
                    ResultRange.result1 -> question.id == Q.answerAll
                    ResultRange.result2 -> question.id == Q.result2 || question.id == Q.email
                    ResultRange.result3 -> question.id == Q.result3 || question.id == Q.nonpharmacological || question.id == Q.email
                    ResultRange.result4 -> question.id == Q.result4 || question.id == Q.dalteparin || question.id == Q.enoxaparin || question.id == Q.clexaneToolLink || question.id == Q.nadroparin || question.id == Q.email
                }
                return !shouldBeVisible
            }
            else -> {
                // Items not listed above always return false.
                return false
            }
        }
    }
}
