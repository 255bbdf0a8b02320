/*
 * Dates two timeline items from a single start date. After refreshing question visibility,
 * calculate waits until the date is answered, then puts the start date in the first item's title
 * and the date two weeks later in the second's.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import java.util.Locale

class OpdivoDosingOthers(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    object Q {
        const val startDate = "startDate"

        const val dose1 = "dose1"
        const val dose2 = "dose2"
    }

    val startDate = getDate(Q.startDate)

    private val dose1 = getTimeline(Q.dose1)
    private val dose2 = getTimeline(Q.dose2)

    private fun formatWeeks(model: TimelineItemModel, weeksBetween: Long) {
        val date = startDate.localDate!!.plusWeeks(weeksBetween)
        model.titleText = String.format(
            Locale.getDefault(),
            model.defaultTitleText,
            DateQuestion.formatLocalDate(date)
        )
    }

    override fun calculate() {
        updateQuestionVisibility()

        // Until a date is given, the titles stay unchanged, which also keeps formatWeeks from
        // reading a missing date.
        if (!startDate.isAnswered) {
            return
        }

        formatWeeks(dose1, 0L)
        formatWeeks(dose2, 2L)
    }

}
