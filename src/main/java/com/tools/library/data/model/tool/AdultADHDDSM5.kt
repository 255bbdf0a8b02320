/*
 * Sorts answers to three sections of segmented yes/no questions into one of three result texts of
 * classifiedAsADHD, or into notClassifiedAsADHD. calculate first checks that every question is
 * answered; if any is not, it shows the answerAll prompt and hides both results. Next, the
 * additional-conditions section must have exactly four yes answers. Then at least five yes answers
 * in inattention, in hyperactivity-impulsivity, or in both choose the result key.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.question.SegmentedQuestion

class AdultADHDDSM5(toolId: String, sections: Sections) : AbstractToolModel(
    toolId,
    sections
) {

    /**
     * Only SegmentedQuestion items are kept, captured once at construction; other item types in
     * these sections are ignored.
     */
    private val inattentionSection =
        getSection(INATTENTION_SECTION).sectionQuestionsMap.values.filterIsInstance<SegmentedQuestion>()
    private val hyperactivityImpulsivitySection =
        getSection(HYPERACTIVITY_IMPULSIVITY_SECTION).sectionQuestionsMap.values.filterIsInstance<SegmentedQuestion>()
    private val additionalConditionsSection =
        getSection(ADDITIONAL_CONDITIONS_SECTION).sectionQuestionsMap.values.filterIsInstance<SegmentedQuestion>()

    val answerAll: TextItemModel = getText(ANSWER_ALL)
    val notClassifiedAsADHD: ResultItemModel = getResult(NOT_CLASSIFIED_AS_ADHD)
    val classifiedAsADHD: ResultItemModel = getResult(CLASSIFIED_AS_ADHD)

    override fun calculate() {
        updateQuestionVisibility()

        // Once all are answered and the conditions hold, inattention at 5 or more alone gives
        // F900, hyperactivity at 5 or more alone gives F901, and both give F902. For example, 6
        // and 3 yes answers give F900.
        if (areAllQuestionsAnswered()) {
            answerAll.setIsHidden(true)
            // Any count other than four here gives the not-classified result, whatever the other
            // sections hold.
            if (additionalConditionsSectionIsPositive()) {
                if (numberOfPositiveQuestions(inattentionSection) >= 5) {
                    classifiedAsADHD.setIsHidden(false)
                    if (numberOfPositiveQuestions(hyperactivityImpulsivitySection) >= 5) {
                        notClassifiedAsADHD.setIsHidden(true)
                        classifiedAsADHD.setResultTextFromHashMap(F90_2)
                    } else {
                        notClassifiedAsADHD.setIsHidden(true)
                        classifiedAsADHD.setResultTextFromHashMap(F90_0)
                    }
                } else {
                    if (numberOfPositiveQuestions(hyperactivityImpulsivitySection) >= 5) {
                        notClassifiedAsADHD.setIsHidden(true)
                        classifiedAsADHD.setIsHidden(false)
                        classifiedAsADHD.setResultTextFromHashMap(F90_1)
                    } else {
                        notClassifiedAsADHD.setIsHidden(false)
                        classifiedAsADHD.setIsHidden(true)
                    }
                }
            } else {
                notClassifiedAsADHD.setIsHidden(false)
                classifiedAsADHD.setIsHidden(true)
            }
        } else {
            answerAll.setIsHidden(false)
            notClassifiedAsADHD.setIsHidden(true)
            classifiedAsADHD.setIsHidden(true)
        }
    }

    private fun areAllQuestionsAnswered(): Boolean {
        var isAnswered = true

        // An empty section counts as answered, and once one question is unanswered the flag stays
        // false.
        for (question in inattentionSection) {
            isAnswered = isAnswered && question.isAnswered
        }

        for (question in hyperactivityImpulsivitySection) {
            isAnswered = isAnswered && question.isAnswered
        }

        for (question in additionalConditionsSection) {
            isAnswered = isAnswered && question.isAnswered
        }

        return isAnswered
    }

    /**
     * Exactly four yes answers count as positive; any other count does not.
     */
    private fun additionalConditionsSectionIsPositive(): Boolean =
        numberOfPositiveQuestions(additionalConditionsSection) == 4

    private fun numberOfPositiveQuestions(questions: List<SegmentedQuestion>): Int {
        var numberOfPositive = 0
        for (question in questions) {
            // Only the answer id yes counts, so other answers and unanswered questions add
            // nothing.
            if (question.answerId == YES)
                numberOfPositive += 1
        }
        return numberOfPositive
    }

    companion object {
        // Sections
        const val INATTENTION_SECTION = "inattentionSection"
        const val HYPERACTIVITY_IMPULSIVITY_SECTION = "hyperactivityImpulsivitySection"
        const val ADDITIONAL_CONDITIONS_SECTION = "additionalConditionsSection"

        // Answers
        const val YES = "yes"

        // Results
        const val ANSWER_ALL = "answerAll"
        const val NOT_CLASSIFIED_AS_ADHD = "notClassifiedAsADHD"
        const val CLASSIFIED_AS_ADHD = "classifiedAsADHD"
        const val F90_0 = "F900"
        const val F90_1 = "F901"
        const val F90_2 = "F902"
    }
}
