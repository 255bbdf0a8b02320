/*
 * Adds up five segmented answers into a score and shows exactly one of four result sections for
 * it. calculate first checks that every answer is present, and if one is missing it shows
 * resultSection and hides the GPA sections. Otherwise it sums the answers' values, hides every
 * section, and reveals the one whose range holds the sum, writing the formatted score into that
 * section's result item.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.utils.Formatters

class LungCancerGPALungmolGPAModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    object S {
        const val resultSection = "resultSection"
        const val resultGPA1 = "resultGPA1"
        const val resultGPA2 = "resultGPA2"
        const val resultGPA3 = "resultGPA3"
        const val resultGPA4 = "resultGPA4"
    }

    object Q {
        const val age = "age"
        const val performanceStatus = "performanceStatus"
        const val metastases = "metastases"
        const val brainMetastases = "brainMetastases"
        const val EGFR_ALK = "EGFR-ALK"

        const val gpa1 = "gpa1"
        const val middleSurvival1 = "middleSurvival1"
        const val middleSurvivalNot1 = "middleSurvivalNot1"

        const val gpa2 = "gpa2"
        const val middleSurvival2 = "middleSurvival2"
        const val middleSurvivalNot2 = "middleSurvivalNot2"

        const val gpa3 = "gpa3"
        const val middleSurvival3 = "middleSurvival3"
        const val middleSurvivalNot3 = "middleSurvivalNot3"

        const val gpa4 = "gpa4"
        const val middleSurvival4 = "middleSurvival4"
        const val middleSurvivalNot4 = "middleSurvivalNot4"

        const val answerAll = "answerAll"
    }

    val age = getSegmented(Q.age)
    val performanceStatus = getSegmented(Q.performanceStatus)
    val metastases = getSegmented(Q.metastases)
    val brainMetastases = getSegmented(Q.brainMetastases)
    val EGFR_ALK = getSegmented(Q.EGFR_ALK)

    val gpa1 = getResult(Q.gpa1)
    val middleSurvival1 = getText(Q.middleSurvival1)
    val middleSurvivalNot1 = getText(Q.middleSurvivalNot1)

    val gpa2 = getResult(Q.gpa2)
    val middleSurvival2 = getText(Q.middleSurvival2)
    val middleSurvivalNot2 = getText(Q.middleSurvivalNot2)

    val gpa3 = getResult(Q.gpa3)
    val middleSurvival3 = getText(Q.middleSurvival3)
    val middleSurvivalNot3 = getText(Q.middleSurvivalNot3)

    val gpa4 = getResult(Q.gpa4)
    val middleSurvival4 = getText(Q.middleSurvival4)
    val middleSurvivalNot4 = getText(Q.middleSurvivalNot4)

    val resultSection = getSection(S.resultSection)
    val resultGPA1 = getSection(S.resultGPA1)
    val resultGPA2 = getSection(S.resultGPA2)
    val resultGPA3 = getSection(S.resultGPA3)
    val resultGPA4 = getSection(S.resultGPA4)

    /**
     * calculate sums only these five answers, in this order; the result and text items fetched
     * above never take part in the score.
     */
    val questions = arrayListOf(age, performanceStatus, metastases, brainMetastases, EGFR_ALK)

    /**
     * True only when all five questions have an answer; calculate uses it to choose between the
     * prompt state and a scored result.
     */
    fun areAllQuestionsAnswered() = age.isAnswered &&
        performanceStatus.isAnswered &&
        metastases.isAnswered &&
        brainMetastases.isAnswered &&
        EGFR_ALK.isAnswered

    override fun calculate() {
        if (!areAllQuestionsAnswered()) {
            // With any answer missing, every GPA section is hidden, so a score from an earlier
            // call does not stay on screen.
            resultSection.isHidden = false
            resultGPA1.isHidden = true
            resultGPA2.isHidden = true
            resultGPA3.isHidden = true
            resultGPA4.isHidden = true
            return
        }

        // Sum of the points of all answers
        var result = 0.0
        for (question in questions) {
            result += question.value!!.toDouble()
        }

        // Everything is hidden first so that only the one section matched below ends up visible;
        // nothing else resets the section shown by a previous calculation.
        resultSection.isHidden = true
        resultGPA1.isHidden = true
        resultGPA2.isHidden = true
        resultGPA3.isHidden = true
        resultGPA4.isHidden = true

        // The branches are tested in order, so each covers (previous bound, bound]. For example,
        // 0.5 + 1.0 + 0 + 0 + 0 = 1.5 fails result <= 1.0 and takes the second branch, which shows
        // resultGPA2 and fills gpa2 from formatDecimal(1.5). A sum above 4.0 matches no branch and
        // leaves every result section hidden.
        when {
            result <= 1.0 -> {
                resultGPA1.isHidden = false
                // defaultResultText serves as a format template, with the formatted sum as its
                // argument.
                gpa1.result = gpa1.defaultResultText.format(Formatters.formatDecimal(result))
            }
            result <= 2.0 -> {
                resultGPA2.isHidden = false
                gpa2.result = gpa2.defaultResultText.format(Formatters.formatDecimal(result))
            }
            result <= 3.0 -> {
                resultGPA3.isHidden = false
                gpa3.result = gpa3.defaultResultText.format(Formatters.formatDecimal(result))
            }
            result <= 4.0 -> {
                resultGPA4.isHidden = false
                gpa4.result = gpa4.defaultResultText.format(Formatters.formatDecimal(result))
            }
        }
    }
}
