/*
 * Produces a dated pair of dosing entries from a start date and a chosen dose. Each calculate call
 * refreshes visibility and returns early unless both the dose and the date are answered. It then
 * writes formatted dates into the titles of one of two item pairs, depending on the dose.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import java.util.Locale

class OpdivoDosingRenalCarcinoma(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    object Q {
        const val startDate = "startDate"
        const val dose = "dose"

        const val dose2401 = "dose2401"
        const val dose2402 = "dose2402"
        const val dose4801 = "dose4801"
        const val dose4802 = "dose4802"
    }

    object A {
        const val mg240 = "240mg"
        const val mg480 = "480mg"
    }

    val startDate = getDate(Q.startDate)
    val dose = getDropdown(Q.dose)

    private val dose2401 = getTimeline(Q.dose2401)
    private val dose2402 = getTimeline(Q.dose2402)
    private val dose4801 = getTimeline(Q.dose4801)
    private val dose4802 = getTimeline(Q.dose4802)

    private fun formatWeeks(model: TimelineItemModel, weeksBetween: Long) {
        // plusWeeks adds whole weeks, so 4 weeks is 28 days; the date must be present, which
        // calculate ensures before calling.
        val date = startDate.localDate!!.plusWeeks(weeksBetween)
        model.titleText = String.format(
            Locale.getDefault(),
            model.defaultTitleText,
            DateQuestion.formatLocalDate(date)
        )
    }

    override fun calculate() {
        updateQuestionVisibility()

        if (!dose.isAnswered ||
            !startDate.isAnswered
        ) {
            return
        }

        // Only the selected pair is written, and the other pair's titles are not touched.
        if (dose.answerId == A.mg240) {
            formatWeeks(dose2401, 0L)
            formatWeeks(dose2402, 2L)
        } else {
            formatWeeks(dose4801, 0L)
            formatWeeks(dose4802, 4L)
        }
    }

}
