/*
 * Builds dated dosing timeline entries from a body weight, a start date and a dropdown choice.
 * calculate() refreshes visibility and stops unless both weight and start date are answered. It
 * then dates four combination entries at weeks 0, 3, 6 and 9 and fills their result text from the
 * weight. Only if the dropdown is answered does it date one of two pairs of later entries, chosen
 * by whether the 240mg answer was picked.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.utils.StringUtil
import java.util.Locale

class OpdivoDosingCombinationMelanoma(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {

    /**
     * Item keys resolved by the getters below. A holds the dropdown answer ids that are compared
     * with monotherapyDose.answerId.
     */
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

    val weight: NumberQuestion = getNumber(Q.weight)
    val startDate: DateQuestion = getDate(Q.startDate)

    val monotherapyDose: DropdownQuestion = getDropdown(Q.monotherapyDose)
    private val doseCombination1: TimelineItemModel = getTimeline(Q.doseCombination1)
    private val doseCombination2: TimelineItemModel = getTimeline(Q.doseCombination2)
    private val doseCombination3: TimelineItemModel = getTimeline(Q.doseCombination3)
    private val doseCombination4: TimelineItemModel = getTimeline(Q.doseCombination4)
    private val dose2401: TimelineItemModel = getTimeline(Q.dose2401)
    private val dose2402: TimelineItemModel = getTimeline(Q.dose2402)
    private val dose4801: TimelineItemModel = getTimeline(Q.dose4801)
    private val dose4802: TimelineItemModel = getTimeline(Q.dose4802)


    private fun formatDose(timelineQuestion: TimelineItemModel, weight: Double) {
        // The default result text receives the weight and three times the weight, each passed
        // through StringUtil.formatDecimal. A weight of 70 gives 70 and 210.
        timelineQuestion.resultText = String.format(
            Locale.getDefault(),
            timelineQuestion.defaultResultText,
            StringUtil.formatDecimal(weight),
            StringUtil.formatDecimal(3 * weight)
        )
    }

    private fun formatWeeks(timelineQuestion: TimelineItemModel, weeks: Long) {
        // The !! throws if the start date has no value. calculate() checks startDate.isAnswered
        // before it calls this.
        val date = startDate.localDate!!.plusWeeks(weeks)
        timelineQuestion.titleText = String.format(
            Locale.getDefault(),
            timelineQuestion.defaultTitleText,
            DateQuestion.formatLocalDate(date)
        )
    }

    override fun calculate() {
        // Visibility is refreshed before the early returns, so it updates even when nothing can be
        // formatted yet.
        updateQuestionVisibility()
        if (!weight.isAnswered || !startDate.isAnswered) return

        // Combination entries fall at weeks 0, 3, 6 and 9, which is days 0, 21, 42 and 63 from the
        // start. Each entry gets its dated title first and its dose text second.
        formatWeeks(doseCombination1, 0).also {
            formatDose(doseCombination1, weight.value!!)
        }
        formatWeeks(doseCombination2, 3).also {
            formatDose(doseCombination2, weight.value!!)
        }
        formatWeeks(doseCombination3, 6).also {
            formatDose(doseCombination3, weight.value!!)
        }
        formatWeeks(doseCombination4, 9).also {
            formatDose(doseCombination4, weight.value!!)
        }

        // If no dropdown answer is chosen, the combination entries stay formatted but neither
        // later pair is touched.
        if (!monotherapyDose.isAnswered) return
        // Any answer other than 240mg, including 480mg, takes the else branch. Entries in either
        // pair get dated titles only, with no dose text.
        if (monotherapyDose.answerId == A.mg240) {
            formatWeeks(dose2401, 12)
            formatWeeks(dose2402, 14)
        } else {
            formatWeeks(dose4801, 15)
            formatWeeks(dose4802, 19)
        }
    }
}
