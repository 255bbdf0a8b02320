/*
 * Builds a pregnancy calendar from a hidden start date plus optional weight and height. It
 * produces a BMI band and a weight-gain range, the start and due dates, and dated windows for
 * fixed gestation weeks. `calculate` first sets `localDate`, falling back to today, because both
 * timeline helpers read it with `!!` and must run after it is set. Every result text comes from
 * filling its model's format template with `String.format` in the default locale. The hidden date
 * key is the same one `EDDModel` writes into its calendar links.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.utils.StringUtil

import java.time.LocalDate
import java.util.Locale
import kotlin.math.pow

class EDDPregnancyCalendarENModel(toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {

    /* result item models */
    val lmpResult: ResultItemModel = getResult(LMP)
    val eddResult: ResultItemModel = getResult(EDD)
    val bmiResult: ResultItemModel = getResult(BMI)
    val addedWeight: ResultItemModel = getResult(ADDED_WEIGHT)

    /* other models */
    val weight: NumberQuestion = getNumber(WEIGHT)
    val height: NumberQuestion = getNumber(HEIGHT)
    private val hiddenDate = getDate(HIDDEN_DATE)

    /* timeline item models */
    private val week6_12 = getTimeline(WEEK_6_12)
    private val week10_13 = getTimeline(WEEK_10_13)
    private val week11_14 = getTimeline(WEEK_11_14)
    private val week18_20 = getTimeline(WEEK_18_20)
    private val week18_22 = getTimeline(WEEK_18_22)
    private val week24_28 = getTimeline(WEEK_24_28)
    private val week25 = getTimeline(WEEK_25)
    private val week28 = getTimeline(WEEK_28)
    private val week31 = getTimeline(WEEK_31)
    private val week34 = getTimeline(WEEK_34)
    private val week36 = getTimeline(WEEK_36)
    private val week38 = getTimeline(WEEK_38)
    private val week40 = getTimeline(WEEK_40)
    private val week41 = getTimeline(WEEK_41)
    /**
     * Null when weight or height is missing; 0.0 when either one is zero.
     */
    var bmi: Double? = null
    /**
     * Reassigned at the start of every `calculate`, so a changed hidden date takes effect on the
     * next run.
     */
    var localDate: LocalDate? = null

    /**
     * Calculate bmi, weight result, lmp and due date results
     * week-6-12, week 10-13, etc.: add days to the base date, and calculate result
     */
    override fun calculate() {
        // May be null here; a null value is replaced by today further down.
        localDate = hiddenDate.localDate

        updateQuestionVisibility()

        /* bmi and recommended weight gain */
        if (weight.value != null && height.value != null) {
            // Height is divided by 100 before squaring. For example, 60 and 165 give 60 / 1.65² ≈
            // 22.04, which falls in `NORMAL`. The zero guard avoids dividing by zero, and a 0.0
            // BMI lands in the lowest band.
            bmi = if (height.value == 0.0 || weight.value == 0.0) 0.0 else
                weight.value!! / (height.value!! / 100).pow(2)
            // Upper bounds are checked in rising order, so the first one the BMI is below wins; a
            // BMI of exactly 18.5 falls into `NORMAL`, not mild.
            val weightDescription: String = when {
                bmi!! < 16 -> bmiResult.getResultFromHashMap(SEVERE_MALNURISHMENT)
                bmi!! < 17 -> bmiResult.getResultFromHashMap(MODERATE_MALNURISHMENT)
                bmi!! < 18.5 -> bmiResult.getResultFromHashMap(MILD_MALNURISHMENT)
                bmi!! < 25 -> bmiResult.getResultFromHashMap(NORMAL)
                bmi!! < 30 -> bmiResult.getResultFromHashMap(OVERWEIGHT)
                bmi!! < 35 -> bmiResult.getResultFromHashMap(FAT_1)
                bmi!! < 40 -> bmiResult.getResultFromHashMap(FAT_2)
                else -> bmiResult.getResultFromHashMap(FAT_3)
            }
            // The band's template is filled with the BMI rounded to one decimal, so 22.04 is shown
            // from the rounded value 22.0.
            bmiResult.result = String.format(
                Locale.getDefault(),
                weightDescription,
                StringUtil.formatDecimal(StringUtil.roundDecimal(bmi!!, 1))
            )
            // These cutoffs are the same 25 and 30 used above, so the range shown matches the
            // description.
            val addedWeightFormat: String = when {
                // Each band passes a lower and an upper figure into the same default template; a
                // zero BMI also falls into this first band.
                bmi!! < 18.5 -> String.format(
                        Locale.getDefault(),
                        addedWeight.getDefaultResultText(),
                        StringUtil.formatDecimal(12.7),
                        StringUtil.formatDecimal(18.1)
                    )
                bmi!! < 25 -> String.format(
                        Locale.getDefault(),
                        addedWeight.getDefaultResultText(),
                        StringUtil.formatDecimal(11.3),
                        StringUtil.formatDecimal(15.9)
                    )
                bmi!! < 30 -> String.format(
                        Locale.getDefault(),
                        addedWeight.getDefaultResultText(),
                        StringUtil.formatDecimal(6.8),
                        StringUtil.formatDecimal(11.3)
                    )
                else -> String.format(
                        Locale.getDefault(),
                        addedWeight.getDefaultResultText(),
                        StringUtil.formatDecimal(5.0),
                        StringUtil.formatDecimal(9.1)
                    )
            }
            addedWeight.result = addedWeightFormat
        } else {
            // Without both values, no BMI or weight-gain text is written on this run.
            bmi = null
        }
        // Guarantees a non-null base date before the `!!` reads below and in the timeline helpers.
        if (localDate == null) {
            localDate = LocalDate.now()
        }
        val tempLocalDate: LocalDate = localDate!!
        lmpResult.result = DateQuestion.formatLocalDate(tempLocalDate)
        // The due date is the start plus 280 days, which is 40 weeks.
        eddResult.result = DateQuestion.formatLocalDate(tempLocalDate.plusDays(280L))

        /* setting timeline data */
        formatStartEndWeekDate(week6_12, 6, 12, 0)
        formatStartEndWeekDate(week10_13, 10, 13, 6)
        formatStartEndWeekDate(week11_14, 11, 14, 0)
        formatStartEndWeekDate(week18_20, 18, 20, 6)
        formatStartEndWeekDate(week18_22, 18, 22, 0)
        formatStartEndWeekDate(week24_28, 24, 28, 0)
        formatStartWeekDate(week25, 25)
        formatStartWeekDate(week28, 28)
        formatStartWeekDate(week31, 31)
        formatStartWeekDate(week34, 34)
        formatStartWeekDate(week36, 36)
        formatStartWeekDate(week38, 38)
        formatStartWeekDate(week40, 40)
        formatStartWeekDate(week41, 41)
    }

    /**
     * Format result text for timeline with a start and an end date
     *
     * @param model        timeline model
     * @param startWeek    start week that will formatted for the format
     * @param endWeek      end week that will formatted for the format
     * @param endWeekDays  days added after the end week
     */
    private fun formatStartEndWeekDate(
        model: TimelineItemModel,
        startWeek: Int,
        endWeek: Int,
        endWeekDays: Int
    ) {
        // Depends on `calculate` having already set `localDate`; calling it earlier would throw on
        // `!!`.
        val startDate = localDate!!.plusDays(startWeek * 7L)
        val endDate = localDate!!.plusDays(endWeek * 7L + endWeekDays)
        model.resultText = String.format(
            Locale.getDefault(),
            model.getDefaultResultText(),
            DateQuestion.formatLocalDate(startDate),
            DateQuestion.formatLocalDate(endDate),
        )
    }

    /**
     * Format result for timeline that result format is only date (eg.: week 25 date ie.)
     *
     * @param model   the timeline result
     * @param number  week number
     */
    private fun formatStartWeekDate(model: TimelineItemModel, number: Int) {
        // Week 25 gives the date 175 days after the base date.
        val startDate = localDate!!.plusDays(number * 7L)
        model.resultText = String.format(
            Locale.getDefault(),
            model.getDefaultResultText(),
            DateQuestion.formatLocalDate(startDate),
        )
    }

    companion object {
        /* result item */
        const val LMP = "lmp"
        const val EDD = "edd"
        const val BMI = "bmi"
        const val ADDED_WEIGHT = "addedWeight"

        /* other ids */
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val EMAIL = "sendMail"
        const val EMAIL_BMI = "sendMailBMI"

        /* timeline ids */
        const val WEEK_6_12 = "week6-12"
        const val WEEK_10_13 = "week10-13"
        const val WEEK_11_14 = "week11-14"
        const val WEEK_18_20 = "week18-20"
        const val WEEK_18_22 = "week18-22"
        const val WEEK_24_28 = "week24-28"
        const val WEEK_25 = "week25"
        const val WEEK_28 = "week28"
        const val WEEK_31 = "week31"
        const val WEEK_34 = "week34"
        const val WEEK_36 = "week36"
        const val WEEK_38 = "week38"
        const val WEEK_40 = "week40"
        const val WEEK_41 = "week41"

        /* bmi results */
        const val SEVERE_MALNURISHMENT = "severeMalnurishment"
        const val MODERATE_MALNURISHMENT = "moderateMalnurishment"
        const val MILD_MALNURISHMENT = "mildMalnurishment"
        const val NORMAL = "normal"
        const val OVERWEIGHT = "overweight"
        const val FAT_1 = "fatI"
        const val FAT_2 = "fatII"
        const val FAT_3 = "fatIII"

        /* hidden date */
        const val HIDDEN_DATE = "hiddenDate"
    }
}
