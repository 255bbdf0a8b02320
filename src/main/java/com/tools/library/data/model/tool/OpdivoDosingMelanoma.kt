/*
 * Dates a two-item dosing timeline from a start date and a dose dropdown. calculate refreshes
 * question visibility and stops until both inputs are answered. It then fills the title templates
 * of either the 240 mg pair or the 480 mg pair with the start date and a later date.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import java.util.Locale

class OpdivoDosingMelanoma(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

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
        // Adds the given weeks to the start date, so 2 weeks lands 14 days later; the non-null
        // assertion relies on calculate's answered check.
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

        // Any answer other than A.mg240 falls to the 480 mg pair, spaced 4 weeks apart instead of
        // 2.
        if (dose.answerId == A.mg240) {
            formatWeeks(dose2401, 0L)
            formatWeeks(dose2402, 2L)
        } else {
            formatWeeks(dose4801, 0L)
            formatWeeks(dose4802, 4L)
        }
    }

}
