/*
 * Fills date placeholders in the titles of a fixed set of result and timeline items once a therapy
 * start date is known. Items are looked up by the string keys in the companion object. The
 * fourteen result items are fetched once, at construction. The timeline items are fetched again,
 * and filtered to the non-hidden ones, on every read of the two timeline properties. calculate()
 * runs the base calculation, then writes a start to start-plus-four-days range into each result
 * title and a single day into each visible timeline title. It does this first for a block that
 * begins on the start date and then for one that begins four weeks later.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import java.time.LocalDate
import java.util.Locale

class MavencladModel(
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    companion object {
        /**
         * Lookup keys passed to getDate, getResult and getTimeline. Renaming one changes which
         * item the model resolves.
         */
        const val EMAIL = "sendMail"
        const val THERAPY_START_DATE = "therapyStartDate"

        const val FIRST_WEEK_40MG = "firstWeek40mg"
        const val FIRST_WEEK_50MG = "firstWeek50mg"
        const val FIRST_WEEK_60MG = "firstWeek60mg"
        const val FIRST_WEEK_70MG = "firstWeek70mg"
        const val FIRST_WEEK_80MG = "firstWeek80mg"
        const val FIRST_WEEK_90MG = "firstWeek90mg"
        const val FIRST_WEEK_ABOVE100MG = "firstWeekAbove100mg"

        /**
         * Eleven timeline keys for the first block. The position of each key in
         * firstWeekTimelineQuestions, not the digits in the key, decides which day offset its item
         * gets.
         */
        const val WEEK_1DAY_1PILLS_PER_DAY1 = "week1day1PillsPerDay1"
        const val WEEK_1DAY_1PILLS_PER_DAY2 = "week1day1PillsPerDay2"
        const val WEEK_1DAY_2PILLS_PER_DAY1 = "week1day2PillsPerDay1"
        const val WEEK_1DAY_2PILLS_PER_DAY2 = "week1day2PillsPerDay2"
        const val WEEK_1DAY_3PILLS_PER_DAY1 = "week1day3PillsPerDay1"
        const val WEEK_1DAY_3PILLS_PER_DAY2 = "week1day3PillsPerDay2"
        const val WEEK_1DAY_4PILLS_PER_DAY1 = "week1day4PillsPerDay1"
        const val WEEK_1DAY_4PILLS_PER_DAY2 = "week1day4PillsPerDay2"
        const val WEEK_1DAY_5PILLS_PER_DAY0 = "week1day5PillsPerDay0"
        const val WEEK_1DAY_5PILLS_PER_DAY1 = "week1day5PillsPerDay1"
        const val WEEK_1DAY_5PILLS_PER_DAY2 = "week1day5PillsPerDay2"

        const val WEEK_5DAY_1PILLS_PER_DAY1 = "week5day1PillsPerDay1"
        const val WEEK_5DAY_1PILLS_PER_DAY2 = "week5day1PillsPerDay2"
        const val WEEK_5DAY_2PILLS_PER_DAY1 = "week5day2PillsPerDay1"
        const val WEEK_5DAY_2PILLS_PER_DAY2 = "week5day2PillsPerDay2"
        const val WEEK_5DAY_3PILLS_PER_DAY1 = "week5day3PillsPerDay1"
        const val WEEK_5DAY_3PILLS_PER_DAY2 = "week5day3PillsPerDay2"
        const val WEEK_5DAY_4PILLS_PER_DAY1 = "week5day4PillsPerDay1"
        const val WEEK_5DAY_4PILLS_PER_DAY2 = "week5day4PillsPerDay2"
        const val WEEK_5DAY_5PILLS_PER_DAY0 = "week5day5PillsPerDay0"
        const val WEEK_5DAY_5PILLS_PER_DAY1 = "week5day5PillsPerDay1"
        const val WEEK_5DAY_5PILLS_PER_DAY2 = "week5day5PillsPerDay2"

        const val FIFTH_WEEK_40MG = "fifthWeek40mg"
        const val FIFTH_WEEK_50MG = "fifthWeek50mg"
        const val FIFTH_WEEK_60MG = "fifthWeek60mg"
        const val FIFTH_WEEK_70MG = "fifthWeek70mg"
        const val FIFTH_WEEK_80MG = "fifthWeek80mg"
        const val FIFTH_WEEK_90MG = "fifthWeek90mg"
        const val FIFTH_WEEK_ABOVE100MG = "fifthWeekAbove100mg"
    }

    /**
     * Resolved once, at construction. calculate() reads its localDate on every run.
     */
    val therapyStartDate: DateQuestion = getDate(THERAPY_START_DATE)

    /**
     * These are resolved once, so later calls to calculate() write into the same instances' title
     * fields.
     */
    val firstWeek40mg: ResultItemModel = getResult(FIRST_WEEK_40MG)
    val firstWeek50mg: ResultItemModel = getResult(FIRST_WEEK_50MG)
    val firstWeek60mg: ResultItemModel = getResult(FIRST_WEEK_60MG)
    val firstWeek70mg: ResultItemModel = getResult(FIRST_WEEK_70MG)
    val firstWeek80mg: ResultItemModel = getResult(FIRST_WEEK_80MG)
    val firstWeek90mg: ResultItemModel = getResult(FIRST_WEEK_90MG)
    val firstWeekAbove100mg: ResultItemModel = getResult(FIRST_WEEK_ABOVE100MG)

    val fifthWeek40mg: ResultItemModel = getResult(FIFTH_WEEK_40MG)
    val fifthWeek50mg: ResultItemModel = getResult(FIFTH_WEEK_50MG)
    val fifthWeek60mg: ResultItemModel = getResult(FIFTH_WEEK_60MG)
    val fifthWeek70mg: ResultItemModel = getResult(FIFTH_WEEK_70MG)
    val fifthWeek80mg: ResultItemModel = getResult(FIFTH_WEEK_80MG)
    val fifthWeek90mg: ResultItemModel = getResult(FIFTH_WEEK_90MG)
    val fifthWeekAbove100mg: ResultItemModel = getResult(FIFTH_WEEK_ABOVE100MG)

    /**
     * Returns the non-hidden first-block result items in fixed dose-key order. Hidden ones are
     * dropped at each read, so the list reflects visibility at the moment it is read.
     */
    val firstWeekDosing: List<ResultItemModel>
        get() {
            val dosings = listOf(
                firstWeek40mg,
                firstWeek50mg,
                firstWeek60mg,
                firstWeek70mg,
                firstWeek80mg,
                firstWeek90mg,
                firstWeekAbove100mg
            )
            return dosings.filterNot { it.isHidden }
        }

    val firstWeekTimelineQuestions: List<TimelineItemModel>
        get() {
            // getTimeline is called for all eleven keys on every read. The order of this list sets
            // each item's day offset in calculate().
            val questions =
                listOf<TimelineItemModel>(
                    getTimeline(WEEK_1DAY_1PILLS_PER_DAY1),
                    getTimeline(WEEK_1DAY_1PILLS_PER_DAY2),
                    getTimeline(WEEK_1DAY_2PILLS_PER_DAY1),
                    getTimeline(WEEK_1DAY_2PILLS_PER_DAY2),
                    getTimeline(WEEK_1DAY_3PILLS_PER_DAY1),
                    getTimeline(WEEK_1DAY_3PILLS_PER_DAY2),
                    getTimeline(WEEK_1DAY_4PILLS_PER_DAY1),
                    getTimeline(WEEK_1DAY_4PILLS_PER_DAY2),
                    getTimeline(WEEK_1DAY_5PILLS_PER_DAY0),
                    getTimeline(WEEK_1DAY_5PILLS_PER_DAY1),
                    getTimeline(WEEK_1DAY_5PILLS_PER_DAY2)
                )
            // Filtering happens before calculate() indexes the list, so offsets are packed. If
            // only the last four items are visible, they get offsets 0 to 3, not 7 to 10.
            return questions.filterNot { it.isHidden }
        }

    private fun setDateToResultQuestion(
        startDate: LocalDate,
        resultQuestion: ResultItemModel
    ) {
        // The format receives two dates: the start and the start plus four days. A start on day 0
        // therefore spans days 0 to 4. The title is always built from defaultTitleText, so an
        // earlier run's dates are overwritten rather than nested.
        resultQuestion.title = String.format(
            Locale.getDefault(),
            resultQuestion.defaultTitleText,
            DateQuestion.formatLocalDate(startDate),
            DateQuestion.formatLocalDate(startDate.plusDays(4))
        )
    }

    private fun setDateToTimelineQuestion(
        startDate: LocalDate,
        timelineItemModel: TimelineItemModel,
        dayIterator: Int
    ) {
        // dayIterator is added as whole days. For example, index 2 with a block starting on day 28
        // gives day 30.
        timelineItemModel.titleText = String.format(
            Locale.getDefault(),
            timelineItemModel.defaultTitleText,
            DateQuestion.formatLocalDate(startDate.plusDays(dayIterator.toLong()))
        )
    }

    override fun calculate() {
        // Runs first, so the base model's work is done before the visible timeline lists are read
        // below.
        super.calculate()

        // Each !! throws if the start date holds no value, so calculate() must only run once
        // therapyStartDate has a date. All seven result items get titles, hidden or not.
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek40mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek50mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek60mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek70mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek80mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeek90mg)
        setDateToResultQuestion(therapyStartDate.localDate!!, firstWeekAbove100mg)

        // The index counts visible items only and becomes the day offset from the start date.
        for ((index, question) in firstWeekTimelineQuestions.withIndex()) {
            setDateToTimelineQuestion(therapyStartDate.localDate!!, question, index)
        }

        // The second block begins 28 days after the start date; day 0 becomes day 28.
        val fifthWeek = therapyStartDate.localDate!!.plusWeeks(4)

        setDateToResultQuestion(fifthWeek, fifthWeek40mg)
        setDateToResultQuestion(fifthWeek, fifthWeek50mg)
        setDateToResultQuestion(fifthWeek, fifthWeek60mg)
        setDateToResultQuestion(fifthWeek, fifthWeek70mg)
        setDateToResultQuestion(fifthWeek, fifthWeek80mg)
        setDateToResultQuestion(fifthWeek, fifthWeek90mg)
        setDateToResultQuestion(fifthWeek, fifthWeekAbove100mg)

        // Uses the same packed-index rule as the first block, with offsets counted from day 28.
        for ((index, question) in fifthWeekTimelineQuestions.withIndex()) {
            setDateToTimelineQuestion(fifthWeek, question, index)
        }
    }

    /**
     * Non-hidden second-block result items, filtered at each read just like firstWeekDosing.
     */
    val fifthWeekDosing: List<ResultItemModel>
        get() {
            val dosings = listOf(
                fifthWeek40mg,
                fifthWeek50mg,
                fifthWeek60mg,
                fifthWeek70mg,
                fifthWeek80mg,
                fifthWeek90mg,
                fifthWeekAbove100mg
            )
            return dosings.filterNot { it.isHidden }
        }

    val fifthWeekTimelineQuestions: List<TimelineItemModel>
        get() {
            // All eleven week-5 keys are resolved on each read, and their order here sets the day
            // offsets applied in calculate().
            val questions =
                listOf<TimelineItemModel>(
                    getTimeline(WEEK_5DAY_1PILLS_PER_DAY1),
                    getTimeline(WEEK_5DAY_1PILLS_PER_DAY2),
                    getTimeline(WEEK_5DAY_2PILLS_PER_DAY1),
                    getTimeline(WEEK_5DAY_2PILLS_PER_DAY2),
                    getTimeline(WEEK_5DAY_3PILLS_PER_DAY1),
                    getTimeline(WEEK_5DAY_3PILLS_PER_DAY2),
                    getTimeline(WEEK_5DAY_4PILLS_PER_DAY1),
                    getTimeline(WEEK_5DAY_4PILLS_PER_DAY2),
                    getTimeline(WEEK_5DAY_5PILLS_PER_DAY0),
                    getTimeline(WEEK_5DAY_5PILLS_PER_DAY1),
                    getTimeline(WEEK_5DAY_5PILLS_PER_DAY2)
                )
            return questions.filterNot { it.isHidden }
        }

}
