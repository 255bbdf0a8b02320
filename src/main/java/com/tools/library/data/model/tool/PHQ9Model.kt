/*
 * Sums the visible answers of a questionnaire and uses that sum to show or hide sections and
 * result texts. It also builds a result sentence that names a severity band. calculate must
 * refresh sumOfQuestions first, because the visibility rules and depressionID all read that cached
 * field. The nested objects R, S and Q hold the keys for result texts, sections and questions.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.utils.Formatters

import java.util.Locale

class PHQ9Model(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    val result11Question = getResult(Q.result11)
    val result12Question = getResult(Q.result12)
    val result2Question = getResult(Q.result2)

    /**
     * Set by calculate, and stays 0.0 until the first call.
     */
    var sumOfQuestions: Double = 0.0

    object R {
        const val regular = "regular"

        const val minimal = "minimal"
        const val mild = "mild"
        const val moderate = "moderate"
        const val moderateSevere = "moderateSevere"
        const val severe = "severe"
    }

    object S {
        const val resultsSection = "resultsSection"
        const val answerAllSection = "answerAllSection"
        const val problemsSection = "problemsSection"
    }

    object Q {
        const val result11 = "result11"
        const val result12 = "result12"
        const val result2 = "result2"

        const val answerAll = "answerAll"
        const val problemsDifficulty = "problemsDifficulty"

        const val noInterest = "noInterest"
        const val depressed = "depressed"
        const val sleep = "sleep"
        const val tiredness = "tiredness"
        const val appetite = "appetite"
        const val failure = "failure"
        const val concentration = "concentration"
        const val movementIssues = "movementIssues"
        const val deathThoughts = "deathThoughts"

        const val lastTwoWeeks = "lastTwoWeeks"
    }

    /**
     * True while any visible DropdownQuestion other than problemsDifficulty is unanswered, so
     * problemsDifficulty alone never holds back the results.
     */
    private fun answerAllVisible(): Boolean {

        var answerAll = false
        val questions = questionItems.values
        for (question in questions) {
            if (question is DropdownQuestion) {

                if (
                    (!question.isHidden) &&
                    (!question.isAnswered) &&
                    question.id != Q.problemsDifficulty
                ) {
                    answerAll = true
                    break
                }
            }
        }

        return answerAll
    }

    private fun depressionID(): String {
        // The bands are closed ranges, so a sum of 12 gives moderate, 14.0 stays moderate, 15.0
        // becomes moderateSevere, and anything above 19 falls to severe.
        val depressionID = when (sumOfQuestions) {
            in 0.0..4.0 -> R.minimal
            in 5.0..9.0 -> R.mild
            in 10.0..14.0 -> R.moderate

            in 15.0..19.0 -> R.moderateSevere
            else -> R.severe
        }

        return depressionID
    }

    private fun sectionShouldBeVisible(section: Section): Boolean {

        return when (section.id) {

            S.answerAllSection -> answerAllVisible()

            // The problems section appears as soon as the counted sum is above zero.
            S.problemsSection -> sumOfQuestions > 0.0

            // Both checks read the same state, so exactly one of the results section and the
            // answer-all section is shown.
            S.resultsSection -> !answerAllVisible()

            else -> true
        }
    }

    fun updateSectionVisibility() {

        sections.values.forEach {
            it.setIsHidden(!sectionShouldBeVisible(it))
        }
    }

    fun updateResultVisibility() {
        if (!answerAllVisible()) {
            // Only one text is shown: a sum of 10 shows result11 and hides result12, and a sum of
            // 9 does the reverse. While answers are missing, the previous hidden state is kept.
            result11Question.setIsHidden(!(sumOfQuestions >= 10.0))
            result12Question.setIsHidden(!(sumOfQuestions < 10.0))
        }
    }

    fun sumShownQuestions(): Double {
        var result = 0.0

        val allQuestions = questionItems.values
        allQuestions.forEach {
            if (it is AbstractQuestionModel) {
                // problemsDifficulty never adds to the score, and hidden questions are skipped.
                if (!it.isHidden && it.id != Q.problemsDifficulty) {
                    if (it.value != null) {
                        result += it.value!!
                    }
                }
            }

        }

        return result
    }

    override fun calculate() {
        sumOfQuestions = sumShownQuestions()
        updateSectionVisibility()
        updateResultVisibility()

        val firstPart = result2Question.getResultFromHashMap(R.regular)
        val secondPart = result2Question.getResultFromHashMap(
            depressionID())


        // The regular text is the format pattern. It is filled with the sum formatted by
        // Formatters.integerFormatter, then with the band text chosen by depressionID.
        result2Question.result = String.format(Locale.getDefault(), firstPart, Formatters.integerFormatter(sumOfQuestions), secondPart)
    }
}
