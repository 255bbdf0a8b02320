/*
 * Builds a dosing schedule from an indication, a first-dose date and a period value. calculate
 * writes dose dates into seven timeline titles spaced by daysIncrement, plus a continuation date
 * 364 days per period unit after the first dose. formattedEvents turns the same inputs into
 * iCalendar text with weekly recurring events. Both read the answers at call time.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ActionItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.SegmentedQuestion

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class TaltzDosingModel(
    @Tool.Id toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    /**
     * Its answerId decides both the dose spacing and the calendar event layout.
     */
    val indication: DropdownQuestion = getDropdown(INDICATION)
    val firstDose: DateQuestion = getDate(FIRST_DOSE)
    val dosingPeriod: SegmentedQuestion = getSegmented(DOSING_PERIOD)
    val dosingTimeline1: TimelineItemModel = getTimeline(DOSING_TIMELINE1)
    val dosingTimeline2: TimelineItemModel = getTimeline(DOSING_TIMELINE2)
    val dosingTimeline3: TimelineItemModel = getTimeline(DOSING_TIMELINE3)
    val dosingTimeline4: TimelineItemModel = getTimeline(DOSING_TIMELINE4)
    val dosingTimeline5: TimelineItemModel = getTimeline(DOSING_TIMELINE5)
    val dosingTimeline6: TimelineItemModel = getTimeline(DOSING_TIMELINE6)
    val dosingTimeline7: TimelineItemModel = getTimeline(DOSING_TIMELINE7)
    val dosingTimelineContinuous: TimelineItemModel =
        getTimeline(DOSING_TIMELINE_CONTINUOUS)
    val dosingPlaceholder: TextItemModel = getText(DOSING_PLACEHOLDER)
    /**
     * Its emailSubject becomes every event SUMMARY and must be non-null when events are built.
     */
    val email: ActionItemModel = getAction(SEND_MAIL)

    /**
     * Set only by calculate once both the first dose and the period are answered; it stays null
     * until then.
     */
    var doseLocalDateContinuous: LocalDate? = null

    override fun calculate() {
        // Visibility is updated before the check below, so it runs even when no dates can be
        // computed yet.
        updateQuestionVisibility()
        // Without both answers, the timeline titles are left as they were.
        if (firstDose.localDate != null && dosingPeriod.value != null) {
            val firstDoseDate = firstDose.localDate!!

            // Each title uses its defaultTitleText as a format pattern, with the formatted date as
            // the only argument.
            dosingTimeline1.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline1.defaultTitleText,
                    DateQuestion.formatLocalDate(firstDoseDate)
                )

            // Dates advance cumulatively. With 28 days the seven titles show days 0, 28, 56, 84,
            // 112, 140 and 168 after the first dose; with 14 days they end at day 84.
            var doseDate = firstDoseDate.plusDays(daysIncrement.toLong())
            dosingTimeline2.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline2.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            doseDate = doseDate.plusDays(daysIncrement.toLong())
            dosingTimeline3.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline3.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            doseDate = doseDate.plusDays(daysIncrement.toLong())
            dosingTimeline4.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline4.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            doseDate = doseDate.plusDays(daysIncrement.toLong())
            dosingTimeline5.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline5.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            doseDate = doseDate.plusDays(daysIncrement.toLong())
            dosingTimeline6.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline6.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            doseDate = doseDate.plusDays(daysIncrement.toLong())
            dosingTimeline7.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimeline7.defaultTitleText,
                    DateQuestion.formatLocalDate(doseDate)
                )

            // The continuation date does not depend on the indication: a period value of 2 puts it
            // 728 days after the first dose.
            doseLocalDateContinuous = firstDoseDate.plusDays(364 * dosingPeriod.value!!.toLong())
            dosingTimelineContinuous.titleText =
                String.format(
                    Locale.getDefault(),
                    dosingTimelineContinuous.defaultTitleText,
                    DateQuestion.formatLocalDate(doseLocalDateContinuous!!)
                )
        }
    }

    val daysIncrement: Int
        get() {
            val answerId = indication.answerId
            // Only the psoriasis arthritis answer gives 28 days; any other answerId, including
            // null, gives 14.
            return if (answerId == PSORIASIS_ARTHRITIS) 28 else 14
        }

    /**
     * Returns one VEVENT block that repeats every weekInterval weeks from fromDate up to
     * untilDate.
     */
    private fun createSingleEvent(
        fromDate: LocalDate,
        untilDate: LocalDate,
        weekInterval: String
    ): String {
        // DTSTAMP and CREATED both take this one UTC instant.
        val nowDateTime = LocalDateTime.now(ZoneOffset.UTC)
        // Ending the event the day after DTSTART makes each occurrence a one-day, all-day event.
        val oneDayPluseFromDate = fromDate.plusDays(1)

        // Dates are formatted in the iCalendar date format
        val dateChunks: Array<String> = arrayOf(
            UUID.randomUUID().toString(),
            formatDate(fromDate),
            formatDate(oneDayPluseFromDate),
            formatDateTime(nowDateTime),
            formatDateTime(nowDateTime),
            weekInterval,
            formatDate(untilDate),
            email.emailSubject!!
        )
        // The positional %n$s placeholders follow the dateChunks order, and ${'$'} puts a literal
        // dollar sign into the raw string. trimIndent drops the leading and trailing blank lines,
        // leaving the block ending in one newline so the next text starts on its own line. The UID
        // is random, so exporting the same schedule twice gives different event ids.
        return String.format(
            """
BEGIN:VEVENT
UID:%1${'$'}s
DTSTART;VALUE=DATE:%2${'$'}s
DTEND;VALUE=DATE:%3${'$'}s
DTSTAMP:%4${'$'}s
CREATED:%5${'$'}s
RRULE:FREQ=WEEKLY;INTERVAL=%6${'$'}s;UNTIL=%7${'$'}s
SUMMARY:%8${'$'}s
TRANSP:OPAQUE
END:VEVENT

""".trimIndent(),
            *dateChunks
        )
    }

    /**
     * Gives the basic yyyyMMdd form used for DATE values and UNTIL.
     */
    private fun formatDate(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))

    private fun formatDateTime(date: LocalDateTime): String {
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val timeString = date.format(DateTimeFormatter.ofPattern("HHmmss"))
        // Joined as date, T, time, Z; the Z suffix matches the UTC time the caller passes in.
        return String.format(Locale.getDefault(), "%sT%sZ", dateString, timeString)
    }

    /**
     * Formats the events from [.firstDose] and [.dosingPeriod]
     *
     * @return The formatted events
     */
    val formattedEvents: String
        get() {
            // With no period value, the result is just the calendar header followed by
            // END:VCALENDAR, with no events.
            val periodValue = dosingPeriod.value
            var events = "BEGIN:VCALENDAR\n" +
                    "VERSION:2.0\n" +
                    "PRODID:-//mediately//NONSGML v1.0//EN\n"
            // A period without a first-dose date throws here, since the date is dereferenced with
            // !!.
            if (periodValue != null) {
                // Psoriasis arthritis gets one event every 4 weeks from the first dose to day 364
                // × period. Other indications get an event every 2 weeks until day 84, then one
                // every 4 weeks from day 112 to that same end.
                if (indication.answerId == PSORIASIS_ARTHRITIS) {
                    //Add one event
                    val firstDoseDate = firstDose.localDate!!
                    val untilDate = firstDoseDate.plusDays(364 * dosingPeriod.value!!.toLong())
                    events += createSingleEvent(firstDoseDate, untilDate, "4")
                } else {
                    // Event 1
                    val firstDoseDate = firstDose.localDate!!
                    // With period 1, event 1 covers days 0, 14, … 84, and event 2 starts at day
                    // 112 and repeats until day 364.
                    val event1End = firstDoseDate.plusDays(12 * 7)
                    events += createSingleEvent(firstDoseDate, event1End, "2")
                    // Event 2
                    val event2Start = firstDose.localDate!!.plusDays((16 * 7).toLong())
                    val event2End =
                        firstDose.localDate!!.plusDays(364 * dosingPeriod.value!!.toLong())
                    events += createSingleEvent(event2Start, event2End, "4")
                }
            }
            // The closing line is always appended, even when no events were added.
            events += "END:VCALENDAR"
            return events
        }

    companion object {
        const val INDICATION: String = "indication"
        const val FIRST_DOSE: String = "firstDose"
        const val DOSING_PERIOD: String = "dosingPeriod"
        const val DOSING_TIMELINE1: String = "dosingTimeline1"
        const val DOSING_TIMELINE2: String = "dosingTimeline2"
        const val DOSING_TIMELINE3: String = "dosingTimeline3"
        const val DOSING_TIMELINE4: String = "dosingTimeline4"
        const val DOSING_TIMELINE5: String = "dosingTimeline5"
        const val DOSING_TIMELINE6: String = "dosingTimeline6"
        const val DOSING_TIMELINE7: String = "dosingTimeline7"
        const val DOSING_TIMELINE_CONTINUOUS: String = "dosingTimelineContinuous"
        const val DOSING_PLACEHOLDER: String = "dosingPlaceholder"
        const val SEND_MAIL: String = "sendMail"

        const val ANSWER_ALL: String = "answerAll"
        /**
         * This is the only answer id compared in this class; it switches to 28-day spacing and a
         * single 4-weekly event.
         */
        const val PSORIASIS_ARTHRITIS: String = "psoriasisArthritis"
        const val PSORIASIS_PLACK: String = "psoriasisPlack"
        const val PSORIASIS_PLACK_ARTHRITIS: String = "psoriasisPlackArthritis"
    }
}
