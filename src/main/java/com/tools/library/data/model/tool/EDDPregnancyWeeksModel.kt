/*
 * Fills a pregnancy-week calendar from a last-period date. It writes that date, the date 14 days
 * later as the od result, the due date 280 days later, and a seven-day window for each of weeks 4
 * to 42. calculate reads the hidden date question and falls back to today, and only then calls
 * formatStartWeekDate, which asserts that localDate is set.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import java.time.LocalDate
import java.util.Locale

class EDDPregnancyWeeksModel(
    toolID: String, sections: Sections
) : AbstractToolModel(toolID, sections) {
    val lmpResult = getResult(LMP)
    val odResult = getResult(OD)
    val eddResult = getResult(EDD)
    private val hiddenDate = getDate(HIDDEN_DATE)

    /**
     * Day 0 of the calendar, set by calculate before any window is formatted.
     */
    private var localDate: LocalDate? = null

    private fun formatStartWeekDate(model: TimelineItemModel, week: Int) {
        val startDate: LocalDate = localDate!!.plusDays(week * 7L)
        val endDate: LocalDate = startDate.plusDays(6)

        model.resultText = String.format(
            Locale.getDefault(),
            model.defaultResultText,
            DateQuestion.formatLocalDate(startDate), DateQuestion.formatLocalDate(endDate)
        )
    }

    override fun calculate() {
        localDate = hiddenDate.localDate

        if (localDate == null) {
            localDate = LocalDate.now()
        }

        lmpResult.result = DateQuestion.formatLocalDate(localDate!!)

        val odDate: LocalDate = localDate!!.plusDays(14)

        odResult.result = DateQuestion.formatLocalDate(odDate)

        val eddDate: LocalDate = localDate!!.plusDays(280)

        eddResult.result = DateQuestion.formatLocalDate(eddDate)

        // Builds the keys week4 through week42, since until leaves out 43. Week 4 gives days 28 to
        // 34.
        for (i in 4 until 43) {
            val model: TimelineItemModel = getTimeline(WEEK + i.toString())
            formatStartWeekDate(model, i)
        }
    }

    companion object {
        const val LMP = "lmp"
        const val EDD = "edd"
        const val OD = "od"
        const val WEEK = "week"

        const val HIDDEN_DATE = "hiddenDate"
    }
}
