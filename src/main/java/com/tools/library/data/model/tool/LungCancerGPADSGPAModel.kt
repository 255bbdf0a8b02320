/*
 * Adds the numeric values of four segmented answers into a score, then shows one of four result
 * sections with that score written into its text. calculate does all the work. It sums the
 * questions list, hides every result section, then reveals the band the sum falls into. While any
 * answer is missing, it shows resultSection instead. Section ids come from S, and question and
 * result-item ids come from Q.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.utils.Formatters

class LungCancerGPADSGPAModel (
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    val age = getSegmented(Q.age)
    val performanceStatus = getSegmented(Q.performanceStatus)
    val metastases = getSegmented(Q.metastases)
    val brainMetastases = getSegmented(Q.brainMetastases)

    val gpa1: ResultItemModel = getResult(Q.gpa1)
    val gpa2: ResultItemModel = getResult(Q.gpa2)
    val gpa3: ResultItemModel = getResult(Q.gpa3)
    val gpa4: ResultItemModel = getResult(Q.gpa4)

    val resultSection: Section = getSection(S.resultSection)

    val resultGPA1: Section = getSection(S.resultGPA1)
    val resultGPA2: Section = getSection(S.resultGPA2)
    val resultGPA3: Section = getSection(S.resultGPA3)
    val resultGPA4: Section = getSection(S.resultGPA4)

    /**
     * These are the answers summed in calculate. A question added to the score must be listed here
     * as well as checked in areAllQuestionsAnswered.
     */
    val questions: ArrayList<SegmentedQuestion> = arrayListOf(
        age,
        performanceStatus,
        metastases,
        brainMetastases
    )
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

        const val gpa1 = "gpa1"
        const val gpa2 = "gpa2"
        const val gpa3 = "gpa3"
        const val gpa4 = "gpa4"

        const val answerAll = "answerAll"
    }

    fun areAllQuestionsAnswered(): Boolean {
        return age.isAnswered &&
                performanceStatus.isAnswered &&
                metastases.isAnswered &&
                brainMetastases.isAnswered
    }

    override fun calculate() {
        if (areAllQuestionsAnswered()) {
            var result = 0.0
            for (question in questions) result += question.value!!.toDouble()
            // Everything is hidden first, so a band shown by an earlier call does not stay visible
            // next to the new one.
            resultSection.setIsHidden(true)
            resultGPA1.setIsHidden(true)
            resultGPA2.setIsHidden(true)
            resultGPA3.setIsHidden(true)
            resultGPA4.setIsHidden(true)
            if (result <= 1.0) {
                resultGPA1.setIsHidden(false)
                gpa1.result = String.format(
                    gpa1.getDefaultResultText(),
                    Formatters.formatDecimal(result)
                )
            } else if (result <= 2.0) {
                resultGPA2.setIsHidden(false)
                gpa2.result = String.format(
                    gpa2.getDefaultResultText(),
                    Formatters.formatDecimal(result)
                )
            } else if (result <= 3.0) {
                resultGPA3.setIsHidden(false)
                gpa3.result = String.format(
                    gpa3.getDefaultResultText(),
                    Formatters.formatDecimal(result)
                )
            } else if (result <= 4.0) {
                resultGPA4.setIsHidden(false)
                gpa4.result = String.format(
                    gpa4.getDefaultResultText(),
                    Formatters.formatDecimal(result)
                )
            }
        } else {
            // While input is incomplete, resultSection is shown and every band is hidden, so no
            // score from an earlier call stays visible.
            resultSection.setIsHidden(false)
            resultGPA1.setIsHidden(true)
            resultGPA2.setIsHidden(true)
            resultGPA3.setIsHidden(true)
            resultGPA4.setIsHidden(true)
        }
    }

}
