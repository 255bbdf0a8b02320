/*
 * Works out an estimated due date and the current gestational age from whichever starting date the
 * user picked in a dropdown, then passes the results to three linked tools. The questions are
 * looked up once by id when the model is built. Each `calculate` call reads the chosen answer id
 * and derives a start date from the matching date question. In every branch the due date is
 * exactly 280 days after that start, and the elapsed day count runs from that start to
 * `currentDate`. The start date goes to both calendar links as epoch millis, and whole gestation
 * weeks go to the growth-curve link.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.ToolLinkQuestion

import java.time.LocalDate
import java.time.temporal.ChronoUnit

class EDDModel(toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {
    val dateType: DropdownQuestion = getDropdown(DATE_TYPE)
    var lmp: DateQuestion = getDate(LMP)
    var puncture: DateQuestion = getDate(PUNCTURE)
    var embryoTransfer: DateQuestion = getDate(EMBRYO_TRANSFER)
    var ultrasound: DateQuestion = getDate(ULTRASOUND)
    var embryoAge: SegmentedQuestion = getSegmented(EMBRYO_AGE)
    var pregnancyCalendarLink: ToolLinkQuestion = getLink(PREGNANCY_CALENDAR_LINK)
    var pregnancyWeeksLink: ToolLinkQuestion = getLink(PREGNANCY_WEEKS_LINK)
    var growthCurvesAtBirthLink: ToolLinkQuestion = getLink(GROWTH_CURVES_AT_BIRTH_LINK)
    /**
     * Only set by `calculate`; until then they stay 0, and they hold the elapsed day count split
     * into whole weeks and leftover days.
     */
    var gestationWeeks: Int = 0
    var gestationDays: Int = 0
    /**
     * Both default to the day the model is built; `currentDate` is the reference point for the
     * elapsed-day count and for the ultrasound limit.
     */
    var eddDate: LocalDate = LocalDate.now()
    var currentDate: LocalDate = LocalDate.now()

    /**
     * Updates question visibility, the due date and gestational age from the chosen date type,
     * and passes the start date and gestation weeks to the linked tools
     */
    override fun calculate() {
        // Stays today when the chosen question has no date or the answer id matches no branch, so
        // the links then receive today's date and the gestation fields fall back to 0.
        var date = LocalDate.now()
        updateQuestionVisibility()
        // Recomputed on each call, so the ultrasound picker accepts dates up to 280 days past
        // `currentDate`.
        ultrasound.maxLocalDateTime = currentDate.plusDays(280).atStartOfDay()
        // Despite its name, every branch stores the days from the derived start date to
        // `currentDate` here.
        var daysBetweenEmbryoTransfer = 0L
        when (dateType.answerId) {
            LMP -> {
                lmp.localDate?.let {
                    date = it
                    eddDate = it.plusDays(280)
                    daysBetweenEmbryoTransfer =
                        ChronoUnit.DAYS.between(lmp.localDate, currentDate)
                }
            }
            PUNCTURE -> {
                puncture.localDate?.let {
                    // Puncture on day 100 gives start day 86 and due day 366, still 280 days
                    // apart; the +14 below keeps the count measured from day 86.
                    date = it.minusDays(14)
                    eddDate = it.plusDays(266)
                    daysBetweenEmbryoTransfer =
                        ChronoUnit.DAYS.between(puncture.localDate, currentDate) +
                                14
                }
            }
            EMBRYO_TRANSFER -> {
                embryoTransfer.localDate?.let {
                    // Requires `embryoAge` to have a value. An age of 5 puts the start 19 days
                    // before transfer and the due date 261 days after it.
                    date = it.minusDays(14L + embryoAge.value!!.toLong())
                    eddDate = it.plusDays(266L - embryoAge.value!!.toLong())
                    daysBetweenEmbryoTransfer =
                        ChronoUnit.DAYS.between(embryoTransfer.localDate, currentDate) +
                                14 + embryoAge.value!!.toInt()
                }
            }
            ULTRASOUND -> {
                ultrasound.localDate?.let {
                    date = it.minusDays(280)
                    // The ultrasound date itself is taken as the due date, and the start is 280
                    // days earlier.
                    eddDate = it.plusDays(0)
                    daysBetweenEmbryoTransfer =
                        ChronoUnit.DAYS.between(it.minusDays(280), currentDate)
                }
            }
        }
        // 45 days gives 6 weeks and 3 days; a negative count truncates toward zero, so -10 gives
        // -1 week and -3 days.
        gestationWeeks = (daysBetweenEmbryoTransfer.toDouble() / 7).toInt()
        gestationDays = (daysBetweenEmbryoTransfer.toDouble() % 7).toInt()
        // The "hiddenDate" key matches `HIDDEN_DATE` in `EDDPregnancyCalendarENModel`, which reads
        // this value as its start date.
        pregnancyCalendarLink.updateQuestions.put("hiddenDate", DateQuestion.getLocalDateMilis(date)!!.toDouble())
        pregnancyWeeksLink.updateQuestions.put("hiddenDate", DateQuestion.getLocalDateMilis(date)!!.toDouble())
        growthCurvesAtBirthLink.updateQuestions.put("gestationWeeks", gestationWeeks.toDouble())
    }

    companion object {
        const val DATE_TYPE = "dateType"
        const val LMP = "lmp"
        const val PUNCTURE = "puncture"
        const val EMBRYO_TRANSFER = "embryoTransfer"
        const val ULTRASOUND = "ultrasound"
        const val RESULT = "result"
        const val EMBRYO_AGE = "embryoAge"
        const val MISSING_INFO = "missingInfo"
        const val PREGNANCY_CALENDAR_LINK = "pregnancyCalendarLink"
        const val PREGNANCY_WEEKS_LINK = "pregnancyWeeksLink"
        const val GROWTH_CURVES_AT_BIRTH_LINK = "growthCurvesAtBirthLink"
    }
}
