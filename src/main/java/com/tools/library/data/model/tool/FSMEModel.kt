/*
 * Models a vaccination schedule tool: it derives six dose dates, and the patient's age at each
 * dose, from the entered age, the vaccination scheme and the first vaccination date. It can then
 * export those dates as an iCalendar document. calculate fills the nullable date and age fields,
 * and getFormattedEvents reads them, so calculate must have run with age answered before any
 * export. Each event is built by createSingleEvent, which writes times in UTC through
 * formatDateTime. formatTimelineDate fills a timeline item's title from its template.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ActionItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

class FSMEModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        const val REGULAR_OLD = "regularOld"
        const val REGULAR = "regular"
        const val ANSWER_ALL = "answerAll"

        const val AGE = "age"
        const val VACCINATION_SCHEME = "vaccinationScheme"
        const val FIRST_VACCINATION = "firstVaccination"

        const val TIMELINE_START = "timelineStart"
        const val TIMELINE_MONTH = "timelineMonth"
        const val TIMELINE_YEAR = "timelineYear"
        const val TIMELINE_FOUR_YEARS = "timelineFourYears"
        const val TIMELINE_NINE_YEARS = "timelineNineYears"
        const val TIMELINE_FOURTEEN_YEARS = "timelineFourteenYears"
        const val TIMELINE_EVERY_FIVE_YEARS = "timelineEveryFiveYears"

        const val EMAIL = "sendMail"

        /**
         * Fills the timeline's default title text with the formatted date and the given years.
         */
        fun formatTimelineDate(timeLine: TimelineItemModel, localDateTime: LocalDateTime, years: String) {
            // Uses the timeline's defaultTitleText as the format template, so its first
            // placeholder receives the date formatted by DateQuestion.formatLocalDate and its
            // second placeholder receives the years text.
            timeLine.setTitleText(
                String.format(
                    Locale.getDefault(),
                    timeLine.defaultTitleText,
                    DateQuestion.formatLocalDate(localDateTime.toLocalDate()),
                    years
                )
            )
        }
    }

    /**
     * Question and item handles are looked up by their id constants once, when the model is
     * constructed, and are later read for their current answers.
     */
    val age: NumberQuestion = getNumber(AGE)
    val vaccinationScheme: SegmentedQuestion = getSegmented(VACCINATION_SCHEME)
    val firstVaccination: DateQuestion = getDate(FIRST_VACCINATION)

    val timelineStart: TimelineItemModel = getTimeline(TIMELINE_START)
    val timelineMonth: TimelineItemModel = getTimeline(TIMELINE_MONTH)
    val timelineYear: TimelineItemModel = getTimeline(TIMELINE_YEAR)
    val timelineFourYears: TimelineItemModel = getTimeline(TIMELINE_FOUR_YEARS)
    val timelineNineYears: TimelineItemModel = getTimeline(TIMELINE_NINE_YEARS)
    val timelineFourteenYears: TimelineItemModel = getTimeline(TIMELINE_FOURTEEN_YEARS)
    val timelineEveryFiveYears: TimelineItemModel = getTimeline(TIMELINE_EVERY_FIVE_YEARS)

    val email: ActionItemModel = getAction(EMAIL)

    /**
     * The ages and dates below stay null until calculate runs with age answered, and fields with
     * the same ordinal describe the same dose, for example dateFirstBooster with
     * ageAtFirstBooster.
     */
    var ageAtFirstVaccination: Int? = null
    var ageAtSecondVaccination: Int? = null
    var ageAtThirdVaccination: Int? = null
    var ageAtFirstBooster: Int? = null
    var ageAtSecondBooster: Int? = null
    var ageAtThirdBooster: Int? = null

    var dateFirstVaccination: LocalDateTime? = null
    var dateSecondVaccination: LocalDateTime? = null
    var dateThirdVaccination: LocalDateTime? = null
    var dateFirstBooster: LocalDateTime? = null
    var dateSecondBooster: LocalDateTime? = null
    var dateThirdBooster: LocalDateTime? = null

    /**
     * Generates an event in the iCal format.
     *
     * @param localDateTime The date for which the vaccination will be scheduled.
     *
     * @return Event in the iCal format.
     */
    private fun createSingleEvent(localDateTime: LocalDateTime): String {
        // DTSTAMP and CREATED both take this single timestamp, so the two are identical within one
        // event.
        val creationDate = LocalDateTime.now()
        // Each event lasts one hour from its scheduled time.
        val eventEndDate = localDateTime.plusHours(1)

        // A fresh random UID is drawn on each call, so building the calendar twice gives the same
        // doses different UIDs; every event uses the email action's subject as its summary.
        return "BEGIN:VEVENT\nUID:%1\$s\nDTSTART:%2\$s\nDTEND:%3\$s\nDTSTAMP:%4\$s\nCREATED:%5\$s\nSUMMARY:%6\$s\nTRANSP:OPAQUE\nEND:VEVENT\n".format(
            UUID.randomUUID().toString(),
            formatDateTime(localDateTime),
            formatDateTime(eventEndDate),
            formatDateTime(creationDate),
            formatDateTime(creationDate),
            email.emailSubject
        )
    }

    /**
     * Formats a [LocalDate] object into a string according to the pattern "yyyyMMdd".
     *
     * @param date the date to format
     * @return the formatted date string
     */
    private fun formatDate(date: LocalDate): String {
        return date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    /**
     * Formats a [LocalDateTime] object into a string according to the pattern "yyyyMMdd'T'HHmmss'Z'".
     *
     * @param dateTime the date and time to format
     * @return the formatted date and time string
     */
    private fun formatDateTime(dateTime: LocalDateTime): String {
        // Interprets the local value in the device's default zone and moves it to the same instant
        // in UTC, as the trailing Z requires; for example, 10:00 in a UTC+2 zone becomes 080000.
        val utcDateTime = dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
        val date = utcDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val time = utcDateTime.format(DateTimeFormatter.ofPattern("HHmmss"))

        return "%sT%sZ".format(Locale.getDefault(), date, time)
    }

    override fun calculate() {
        // Visibility is updated before the answered check, so it runs even when no schedule is
        // computed.
        updateQuestionVisibility()

        // Without an age nothing is recomputed, and any previously derived dates and ages keep
        // their old values.
        if (age.isAnswered) {
            ageAtFirstVaccination = requireNotNull(age.value).toInt()
            // Whenever age is answered, the first vaccination date must be set too, because it is
            // dereferenced with !!.
            dateFirstVaccination = firstVaccination.localDateTime!!

            // The REGULAR scheme places the second dose one month after the first; any other
            // answer, including none, uses 14 days.
            dateSecondVaccination = if (vaccinationScheme.answerId == REGULAR) {
                dateFirstVaccination!!.plusMonths(1)
            } else {
                dateFirstVaccination!!.plusDays(14)
            }

            // The second dose is assumed to fall at the same age as the first; the third dose
            // comes one year after the second, at one year older.
            ageAtSecondVaccination = ageAtFirstVaccination
            dateThirdVaccination = dateSecondVaccination!!.plusYears(1)
            ageAtThirdVaccination = ageAtSecondVaccination!! + 1

            // The first booster comes three years after the third dose. For example, age 55 gives
            // doses at 55, 55 and 56 and a first booster at 59; 59 is not above 60, so the second
            // booster follows 5 years later at 64; 64 is above 60, so the third booster follows
            // after 3 years at 67.
            dateFirstBooster = dateThirdVaccination!!.plusYears(3)
            ageAtFirstBooster = ageAtThirdVaccination!! + 3

            // Boosters for ages strictly above 60 come every 3 years, otherwise every 5, so an age
            // of exactly 60 still gets the 5-year interval.
            if (ageAtFirstBooster!! > 60) {
                dateSecondBooster = dateFirstBooster!!.plusYears(3)
                ageAtSecondBooster = ageAtFirstBooster!! + 3
            } else {
                dateSecondBooster = dateFirstBooster!!.plusYears(5)
                ageAtSecondBooster = ageAtFirstBooster!! + 5
            }

            if (ageAtSecondBooster!! > 60) {
                dateThirdBooster = dateSecondBooster!!.plusYears(3)
                ageAtThirdBooster = ageAtSecondBooster!! + 3
            } else {
                dateThirdBooster = dateSecondBooster!!.plusYears(5)
                ageAtThirdBooster = ageAtSecondBooster!! + 5
            }
        }
    }

    /**
     * Builds a string containing all vaccination events in iCal format taking the user's
     * vaccination scheme and vaccination age into account.
     *
     * @return events in the iCal format.
     */
    fun getFormattedEvents(): String {
        // Requires calculate to have produced all six dates, since each one is dereferenced with
        // !!; the events appear in dose order inside one VCALENDAR block.
        var events = "BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//examplevendor//NONSGML v1.0//EN\n"

        events = events.plus(createSingleEvent(dateFirstVaccination!!))
        events = events.plus(createSingleEvent(dateSecondVaccination!!))
        events = events.plus(createSingleEvent(dateThirdVaccination!!))
        events = events.plus(createSingleEvent(dateFirstBooster!!))
        events = events.plus(createSingleEvent(dateSecondBooster!!))
        events = events.plus(createSingleEvent(dateThirdBooster!!))
        // Unlike the event lines, END:VCALENDAR has no trailing newline.
        events = events.plus("END:VCALENDAR")

        return events
    }

}
