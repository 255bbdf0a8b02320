/*
 * Builds a dated dosing timeline from a weight, a start date and a monotherapy dose choice. The
 * constructor looks up each question and timeline item by its key in Q. calculate first refreshes
 * question visibility. Once weight and start date are answered, it puts dates three weeks apart
 * into the titles of four combination items and weight-derived numbers into their results. If the
 * dropdown is answered, it also dates two follow-on items picked by the dose answer.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.utils.StringUtil
import java.util.Locale

class OpdivoDosingCombinationRenalCarcinoma(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    object Q {
        const val weight = "weight"
        const val startDate = "startDate"
        const val monotherapyDose = "monotherapyDose"

        const val doseCombination1 = "doseCombination1"
        const val doseCombination2 = "doseCombination2"
        const val doseCombination3 = "doseCombination3"
        const val doseCombination4 = "doseCombination4"

        const val dose2401 = "dose2401"
        const val dose2402 = "dose2402"
        const val dose4801 = "dose4801"
        const val dose4802 = "dose4802"
    }

    object A {
        const val mg240 = "240mg"
        const val mg480 = "480mg"
    }

    val weight = getNumber(Q.weight)
    val startDate = getDate(Q.startDate)
    val monotherapyDose = getDropdown(Q.monotherapyDose)

    private val doseCombination1 = getTimeline(Q.doseCombination1)
    private val doseCombination2 = getTimeline(Q.doseCombination2)
    private val doseCombination3 = getTimeline(Q.doseCombination3)
    private val doseCombination4 = getTimeline(Q.doseCombination4)

    private val dose2401 = getTimeline(Q.dose2401)
    private val dose2402 = getTimeline(Q.dose2402)
    private val dose4801 = getTimeline(Q.dose4801)
    private val dose4802 = getTimeline(Q.dose4802)

    /**
     * Fills the item's default result template with 3 × weight first and the weight second, so a
     * weight of 70 gives the arguments 210 and 70 in that order.
     */
    private fun formatDose(model: TimelineItemModel, weight: Double) {
        model.resultText = String.format(
            Locale.getDefault(),
            model.defaultResultText,
            StringUtil.formatDecimal(3 * weight),
            StringUtil.formatDecimal(weight)
        )
    }

    private fun formatWeeks(model: TimelineItemModel, weeksBetween: Long) {
        // Needs an answered start date; calculate checks this before any call reaches here.
        val date = startDate.localDate!!.plusWeeks(weeksBetween)
        model.titleText = String.format(
            Locale.getDefault(),
            model.defaultTitleText,
            DateQuestion.formatLocalDate(date)
        )
    }

    override fun calculate() {
        updateQuestionVisibility()

        // Without both inputs, the items keep whatever text they already had.
        if (!weight.isAnswered ||
            !startDate.isAnswered
        ) {
            return
        }

        formatWeeks(doseCombination1, 0L)
        formatDose(doseCombination1, weight.value!!)

        formatWeeks(doseCombination2, 3L)
        formatDose(doseCombination2, weight.value!!)

        formatWeeks(doseCombination3, 6L)
        formatDose(doseCombination3, weight.value!!)

        formatWeeks(doseCombination4, 9L)
        formatDose(doseCombination4, weight.value!!)

        // Any answer other than A.mg240 dates the 480 mg pair at weeks 15 and 19, while 240 mg
        // gives weeks 12 and 14.
        if (monotherapyDose.isAnswered) {
            if (monotherapyDose.answerId == A.mg240) {
                formatWeeks(dose2401, 12L)
                formatWeeks(dose2402, 14L)
            } else {
                formatWeeks(dose4801, 15L)
                formatWeeks(dose4802, 19L)
            }
        }
    }

}
