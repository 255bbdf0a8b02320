/*
 * Turns a last-period date, plus an optional weight and height, into a pregnancy calendar. It
 * fills result texts for that date, the due date 280 days later, a BMI band with a weight-gain
 * range, and a dated window for each timeline item. calculate reads the date from a hidden date
 * question, uses today when it is empty, and keeps it in localDate. The three private format
 * helpers read localDate with a non-null assertion, so they work only once calculate has set it.
 * Each helper fills an item's resultText by putting one or two dates into that item's
 * defaultResultText template.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.utils.StringUtil
import java.time.LocalDate
import java.util.Locale
import kotlin.math.pow

class EDDPregnancyCalendarModel(
    toolID: String, sections: Sections
) : AbstractToolModel(toolID, sections) {
    val weight = getNumber(WEIGHT)
    /**
     * Height is divided by 100 before squaring, so the BMI formula reads it as centimetres against
     * weight in kilograms.
     */
    val height = getNumber(HEIGHT)
    val lmpResult = getResult(LMP)
    val eddResult = getResult(EDD)
    val bmiResult = getResult(BMI)
    val addedWeight = getResult(ADDED_WEIGHT)
    private val hiddenDate = getDate(HIDDEN_DATE)

    /**
     * Rewritten on every calculate: null when weight or height is missing, 0.0 when either is
     * zero, otherwise kg per square metre.
     */
    var bmi: Double? = null
    /**
     * Day 0 of the calendar; every timeline date is an offset in days from it.
     */
    var localDate: LocalDate? = null


    private val week11_14 = getTimeline(WEEK_11_14)
    private val week6_12 = getTimeline(WEEK_6_12)
    private val week9_14 = getTimeline(WEEK_9_14)
    private val week16 = getTimeline(WEEK_16)
    private val week18_22 = getTimeline(WEEK_18_22)
    private val week20 = getTimeline(WEEK_20)
    private val week20_24 = getTimeline(WEEK_20_24)
    private val week24 = getTimeline(WEEK_24)
    private val week24_28 = getTimeline(WEEK_24_28)
    private val week26 = getTimeline(WEEK_26)
    private val week28 = getTimeline(WEEK_28)
    private val week28_30 = getTimeline(WEEK_28_30)
    private val week32 = getTimeline(WEEK_32)
    private val week32_36 = getTimeline(WEEK_32_36)
    private val week36_40 = getTimeline(WEEK_36_40)
    private val week40 = getTimeline(WEEK_40)
    private val week41 = getTimeline(WEEK_41)
    private val days10AfterBB = getTimeline(
        DAYS_10_AFTER_BB
    )
    private val weeks4AfterBirth = getTimeline(
        WEEKS_4_AFTER_BIRTH
    )
    private val weeks6AfterBirth = getTimeline(
        WEEKS_6_AFTER_BIRTH
    )


    /**
     * Fills a template with one date, the given number of days after day 0; for example, days 290
     * gives the day 10 days after the day-280 due date.
     */
    private fun formatSingleDate(model: TimelineItemModel, days: Int) {
        model.resultText = String.format(
            Locale.getDefault(),
            model.defaultResultText,
            DateQuestion.formatLocalDate(localDate!!.plusDays(days.toLong()))
        )
    }

    /**
     * endWeek is exclusive: the end date is the day before endWeek begins. For example, (6, 13)
     * gives days 42 to 90, that is week 6 through the last day of week 12.
     */
    private fun formatStartEndWeekDate(model: TimelineItemModel, startWeek: Int, endWeek: Int) {
        val startDate: LocalDate = localDate!!.plusDays(startWeek * 7L)
        val endDate: LocalDate = localDate!!.plusDays(endWeek * 7L - 1L)

        model.resultText = String.format(
            Locale.getDefault(),
            model.defaultResultText,
            DateQuestion.formatLocalDate(startDate),
            DateQuestion.formatLocalDate(endDate)
        )
    }

    /**
     * Covers the seven days of one week, days week*7 to week*7+6; week 16 gives days 112 to 118.
     */
    private fun formatStartWeekDate(model: TimelineItemModel, week: Int) {
        val startDate: LocalDate = localDate!!.plusDays(week * 7L)
        val endDate: LocalDate = startDate.plusDays(6)

        model.resultText = String.format(
            Locale.getDefault(),
            model.defaultResultText,
            DateQuestion.formatLocalDate(startDate),
            DateQuestion.formatLocalDate(endDate)
        )
    }

    override fun calculate() {
        localDate = hiddenDate.localDate
        // Runs before any result is written, and before the date fallback below.
        updateQuestionVisibility()

        if (weight.value == null || height.value == null) {
            bmi = null
        } else {
            // A zero height would divide by zero; either zero forces BMI 0.0, which falls into the
            // lowest band.
            bmi = if (weight.value == 0.0 || height.value == 0.0) {
                0.0
            } else {
                // Example: 70 kg and 170 cm give 70 / 1.7² = 70 / 2.89 ≈ 24.2.
                weight.value!! / (height.value!! / 100).pow(2)
            }

            // The first bound that BMI is below wins, so each lower bound is inclusive: exactly
            // 18.5 is NORMAL, and 24.2 is NORMAL too.
            val msg: String = when {
                bmi!! < 16.0 -> {
                    bmiResult.getResultFromHashMap(SEVERE_MALNURISHMENT)
                }
                bmi!! < 17.0 -> {
                    bmiResult.getResultFromHashMap(MODERATE_MALNURISHMENT)
                }
                bmi!! < 18.5 -> {
                    bmiResult.getResultFromHashMap(MILD_MALNURISHMENT)
                }
                bmi!! < 25.0 -> {
                    bmiResult.getResultFromHashMap(NORMAL)
                }
                bmi!! < 30.0 -> {
                    bmiResult.getResultFromHashMap(OVERWEIGHT)
                }
                bmi!! < 35.0 -> {
                    bmiResult.getResultFromHashMap(FAT_1)
                }
                bmi!! < 40.0 -> {
                    bmiResult.getResultFromHashMap(FAT_2)
                }
                else -> {
                    bmiResult.getResultFromHashMap(FAT_3)
                }
            }
            // The band's template gets the BMI rounded to one decimal, so 24.22 shows as 24.2.
            bmiResult.result = String.format(Locale.getDefault(), msg, StringUtil.formatDecimal(StringUtil.roundDecimal(bmi!!, 1)))

            // These cut-offs are 25.0 and 30.0, the same as the bands above, so the range always
            // matches the description shown beside it.
            addedWeight.result = when {
                // Each branch puts a low and a high gain into the template's two slots; BMI 24.2
                // gives 11.3 and 15.9.
                bmi!! < 18.5 -> {
                    String.format(
                        Locale.getDefault(),
                        addedWeight.defaultResultText,
                        StringUtil.formatDecimal(12.7),
                        StringUtil.formatDecimal(18.1)
                    )
                }
                bmi!! < 25.0 -> {
                    String.format(
                        Locale.getDefault(),
                        addedWeight.defaultResultText,
                        StringUtil.formatDecimal(11.3),
                        StringUtil.formatDecimal(15.9)
                    )
                }
                bmi!! < 30.0 -> {
                    String.format(
                        Locale.getDefault(),
                        addedWeight.defaultResultText,
                        StringUtil.formatDecimal(6.8),
                        StringUtil.formatDecimal(11.3)
                    )
                }
                else -> {
                    String.format(
                        Locale.getDefault(),
                        addedWeight.defaultResultText,
                        StringUtil.formatDecimal(5.0),
                        StringUtil.formatDecimal(9.1)
                    )
                }
            }
        }

        // This comes after the BMI block, so the BMI does not depend on the date, and the date
        // results are filled even when no date was entered.
        if (localDate == null) {
            localDate = LocalDate.now()
        }

        lmpResult.result = DateQuestion.formatLocalDate(localDate!!)

        // 280 days is 40 weeks from day 0.
        val eddDate: LocalDate = localDate!!.plusDays(280)

        eddResult.result = DateQuestion.formatLocalDate(eddDate)

        // Week numbers count from day 0 as the start of week 0. Each end argument is one past the
        // last week in the item's name, because the helper treats it as exclusive.
        formatStartEndWeekDate(week6_12, 6, 13)
        formatStartEndWeekDate(week9_14, 9, 15)
        formatStartEndWeekDate(week11_14, 11, 15)
        formatStartWeekDate(week16, 16)
        formatStartEndWeekDate(week18_22, 18, 23)
        formatStartEndWeekDate(week20_24, 20, 25)
        formatStartWeekDate(week20, 20)
        formatStartWeekDate(week24, 24)
        formatStartEndWeekDate(week24_28, 24, 29)
        formatStartWeekDate(week26, 26)
        formatStartWeekDate(week28, 28)
        formatStartEndWeekDate(week28_30, 28, 31)
        formatStartWeekDate(week32, 32)
        formatStartEndWeekDate(week32_36, 32, 37)
        formatStartEndWeekDate(week36_40, 36, 41)
        formatStartWeekDate(week40, 40)
        formatStartWeekDate(week41, 41)

        // 290 is 10 days past the due date. Weeks 44 and 46 are 4 and 6 weeks after week 40.
        formatSingleDate(days10AfterBB, 290)
        formatStartWeekDate(weeks4AfterBirth, 44)
        formatStartWeekDate(weeks6AfterBirth, 46)
    }

    /**
     * Keys that link this model to its items in the sections.
     */
    companion object {
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val LMP = "lmp"
        const val EDD = "edd"
        const val BMI = "bmi"
        const val ADDED_WEIGHT = "addedWeight"
        const val HIDDEN_DATE = "hiddenDate"
        const val EMAIL = "sendMail"
        const val EMAIL_BMI = "sendMailBMI"

        const val WEEK_11_14 = "week11-14"
        const val WEEK_6_12 = "week6-12"
        const val WEEK_9_14 = "week9-14"
        const val WEEK_16 = "week16"
        const val WEEK_18_22 = "week18-22"
        const val WEEK_20 = "week20"
        const val WEEK_20_24 = "week20-24"
        const val WEEK_24 = "week24"
        const val WEEK_24_28 = "week24-28"
        const val WEEK_26 = "week26"
        const val WEEK_28 = "week28"
        const val WEEK_28_30 = "week28-30"
        const val WEEK_32 = "week32"
        const val WEEK_32_36 = "week32-36"
        const val WEEK_36_40 = "week36-40"
        const val WEEK_40 = "week40"
        const val WEEK_41 = "week41"
        const val DAYS_10_AFTER_BB = "10daysAfterBB"
        const val WEEKS_4_AFTER_BIRTH = "4weeksAfterBirth"
        const val WEEKS_6_AFTER_BIRTH = "6weeksAfterBirth"

        /**
         * Keys passed to bmiResult.getResultFromHashMap; each must match, spelling included, a key
         * in that result's map.
         */
        const val SEVERE_MALNURISHMENT = "severeMalnurishment"
        const val MODERATE_MALNURISHMENT = "moderateMalnurishment"
        const val MILD_MALNURISHMENT = "mildMalnurishment"
        const val NORMAL = "normal"
        const val OVERWEIGHT = "overweight"
        const val FAT_1 = "fatI"
        const val FAT_2 = "fatII"
        const val FAT_3 = "fatIII"

        const val SPECIALIST = "specialist1"
    }
}
