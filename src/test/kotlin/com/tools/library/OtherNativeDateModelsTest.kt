/*
 * Robolectric tests for date and dosing models, each built through OtherNativeSpecs from a small
 * inline spec and checked after one calculate() call. The tests set dates, numbers and answer ids,
 * then compare computed dates, ages, doses and result strings. Expected text is built with
 * formatLocalDate and StringUtil.formatDecimal rather than written out, so the asserts use the
 * same formatting helpers as the strings under test. The private helpers at the end add the
 * default-title and default-result keys that timeline items need.
 */
package com.tools.library

import android.content.Context
import com.tools.library.OtherNativeSpecs.answers
import com.tools.library.OtherNativeSpecs.dropdown
import com.tools.library.OtherNativeSpecs.item
import com.tools.library.OtherNativeSpecs.regular
import com.tools.library.OtherNativeSpecs.section
import com.tools.library.OtherNativeSpecs.texts
import com.tools.library.data.model.question.DateQuestion.Companion.formatLocalDate
import com.tools.library.data.model.tool.DarzalexCalculatorModel
import com.tools.library.data.model.tool.EDDModel
import com.tools.library.data.model.tool.EDDPregnancyCalendarENModel
import com.tools.library.data.model.tool.EDDPregnancyCalendarModel
import com.tools.library.data.model.tool.FSMEModel
import com.tools.library.data.model.tool.TaltzDosingModel
import com.tools.library.utils.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/**
 * Date and dosing models of tools outside the app's own tool set, each built by the factory from a
 * small inline spec holding only the items the model reads (titles repeat the ids).
 */
@RunWith(RobolectricTestRunner::class)
class OtherNativeDateModelsTest {
    /**
     * The Robolectric application context, passed on by model() to OtherNativeSpecs.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Age and first dose fix the whole schedule; only the third booster's date and the age at it
     * are checked.
     */
    @Test
    fun fsmeBoostersEveryFiveYearsThenThreeAfter60() {
        val m = model<FSMEModel>("FSME", section("s",
            item("number", "age"), item("segmented", "vaccinationScheme", answers("regular" to 0, "rapid" to 0)),
            item("date", "firstVaccination"), item("action", "sendMail"),
            *listOf("timelineStart", "timelineMonth", "timelineYear", "timelineFourYears", "timelineNineYears",
                "timelineFourteenYears", "timelineEveryFiveYears").map { item("timeline", it) }.toTypedArray()))

        // Age is given at the first dose, and the age at each later dose follows from it.
        m.age.value = 55.0
        m.vaccinationScheme.setAnswerId("regular")
        m.firstVaccination.localDate = LocalDate.of(2024, 3, 1)
        m.calculate()

        // regular scheme: 2nd dose a month after the 1st (2024-04-01, age 55), 3rd a year later
        // (2025-04-01, 56), 1st booster 3 years later (2028-04-01, 59); 59 ≤ 60 → 5 years
        // (2033-04-01, 64); 64 > 60 → 3 years (2036-04-01, 67)
        assertEquals(LocalDate.of(2036, 4, 1), m.dateThirdBooster!!.toLocalDate())
        assertEquals(67, m.ageAtThirdBooster)
    }

    @Test
    fun taltzPsoriasisDosesEveryTwoWeeksThenYearly() {
        // The dosing period answers carry 1 and 2 as points; seven dose timelines use "Dose n: %s"
        // title templates, and the continuous one uses "Until %s".
        val m = model<TaltzDosingModel>("TaltzDosing", section("s",
            item("dropdown", "indication", answers("psoriasisPlack" to 0, "psoriasisArthritis" to 0)),
            item("date", "firstDose"), item("segmented", "dosingPeriod", answers("1year" to 1, "2years" to 2)),
            *(1..7).map { timelineTitle("dosingTimeline$it", "Dose $it: %s") }.toTypedArray(),
            timelineTitle("dosingTimelineContinuous", "Until %s"),
            item("text", "dosingPlaceholder"), item("action", "sendMail")))

        m.indication.setAnswerId("psoriasisPlack")
        m.firstDose.localDate = LocalDate.of(2024, 1, 1)
        m.dosingPeriod.setAnswerId("1year")
        m.calculate()

        // plaque psoriasis: every 14 days, so the 7th dose is 6 × 14 = 84 days on (2024-03-25);
        // a period of 1 runs 364 days from the first dose (2024-12-30, a leap year)
        assertEquals("Dose 7: " + formatLocalDate(LocalDate.of(2024, 3, 25)), m.dosingTimeline7.titleText)
        // The continuous end date is checked as a LocalDate, not as text.
        assertEquals(LocalDate.of(2024, 12, 30), m.doseLocalDateContinuous)
    }

    @Test
    fun eddFromLastMenstrualPeriod() {
        // The dropdown picks which date question the due date is counted from; here only lmp is
        // used.
        val m = model<EDDModel>("EDD", section("s",
            item("dropdown", "dateType", answers("lmp" to 0, "puncture" to 0, "embryoTransfer" to 0, "ultrasound" to 0)),
            item("date", "lmp"), item("date", "puncture"), item("date", "embryoTransfer"), item("date", "ultrasound"),
            item("segmented", "embryoAge", answers("day3" to 3, "day5" to 5)),
            item("toolLink", "pregnancyCalendarLink"), item("toolLink", "pregnancyWeeksLink"),
            item("toolLink", "growthCurvesAtBirthLink")))

        // Fixes the current date, since the expected 6 weeks 3 days are counted up to it.
        m.currentDate = LocalDate.of(2024, 2, 15)
        m.dateType.setAnswerId("lmp")
        m.lmp.localDate = LocalDate.of(2024, 1, 1)
        m.calculate()

        // Naegele: LMP + 280 days = 2024-10-07; 2024-01-01 → 2024-02-15 is 45 days = 6 weeks 3 days
        assertEquals(LocalDate.of(2024, 10, 7), m.eddDate)
        assertEquals(6, m.gestationWeeks)
        assertEquals(3, m.gestationDays)
        // The growth-curve link is handed the whole weeks only (6.0, not 6 weeks 3 days).
        assertEquals(6.0, m.growthCurvesAtBirthLink.updateQuestions["gestationWeeks"]!!, 0.0)
    }

    @Test
    fun pregnancyCalendarDatesAndBmi() {
        // Only the "normal" BMI text is given, because this input falls in that band; addedWeight
        // takes two numbers.
        val m = model<EDDPregnancyCalendarModel>("EDD+PregnancyCalendar", section("s",
            item("number", "weight"), item("number", "height"), item("date", "hiddenDate"),
            item("result", "lmp"), item("result", "edd"),
            item("result", "bmi", texts("resultTexts", "normal" to "Normal weight, BMI %s")),
            item("result", "addedWeight", regular("%s to %s kg")),
            *listOf("week11-14", "week9-14", "week16", "week18-22", "week20", "week20-24", "week24", "week24-28",
                "week26", "week28", "week28-30", "week32", "week32-36", "week36-40", "week40", "week41",
                "10daysAfterBB", "4weeksAfterBirth", "6weeksAfterBirth").map { timelineResult(it, "%s") }.toTypedArray(),
            timelineResult("week6-12", "%s to %s")))

        m.getDate("hiddenDate").localDate = LocalDate.of(2024, 1, 1)
        m.weight.value = 60.0
        m.height.value = 165.0
        m.calculate()

        // EDD = LMP + 280 days = 2024-10-07; weeks 6 to 12 are days 42 to 13·7 − 1 = 90
        // (2024-02-12 to 2024-03-31); BMI 60 / 1.65² = 22.0, normal, so 11.3 to 15.9 kg
        assertEquals(formatLocalDate(LocalDate.of(2024, 10, 7)), m.eddResult.result)
        assertEquals(formatLocalDate(LocalDate.of(2024, 2, 12)) + " to " + formatLocalDate(LocalDate.of(2024, 3, 31)),
            m.getTimeline("week6-12").result)
        // 60 / 2.7225 = 22.0386, within 0.005 of 22.04.
        assertEquals(22.04, m.bmi!!, 0.005)
        assertEquals(StringUtil.formatDecimal(11.3) + " to " + StringUtil.formatDecimal(15.9) + " kg", m.addedWeight.result)
    }

    @Test
    fun pregnancyCalendarEnRangesAndBmi() {
        // Only the "overweight" text is given, matching 80 / 2.89 = 27.68.
        val m = model<EDDPregnancyCalendarENModel>("EDD+PregnancyCalendarEN", section("s",
            item("number", "weight"), item("number", "height"), item("date", "hiddenDate"),
            item("result", "lmp"), item("result", "edd"),
            item("result", "bmi", texts("resultTexts", "overweight" to "Overweight, BMI %s")),
            item("result", "addedWeight", regular("%s to %s kg")),
            *listOf("week6-12", "week11-14", "week18-20", "week18-22", "week24-28", "week25", "week28", "week31",
                "week34", "week36", "week38", "week40", "week41").map { timelineResult(it, "%s") }.toTypedArray(),
            timelineResult("week10-13", "%s to %s")))

        m.getDate("hiddenDate").localDate = LocalDate.of(2024, 1, 1)
        m.weight.value = 80.0
        m.height.value = 170.0
        m.calculate()

        // weeks 10 to 13 + 6 days are days 70 to 97 (2024-03-11 to 2024-04-07);
        // BMI 80 / 1.7² = 27.7, overweight, so 6.8 to 11.3 kg
        assertEquals(formatLocalDate(LocalDate.of(2024, 3, 11)) + " to " + formatLocalDate(LocalDate.of(2024, 4, 7)),
            m.getTimeline("week10-13").result)
        assertEquals("Overweight, BMI " + StringUtil.formatDecimal(27.7), m.bmiResult.result)
        assertEquals(StringUtil.formatDecimal(6.8) + " to " + StringUtil.formatDecimal(11.3) + " kg", m.addedWeight.result)
    }

    @Test
    fun darzalexMonotherapyDoseAndWeeklyDates() {
        // Timeline template pair: the title receives a date and the result receives the mg and mL
        // amounts.
        val dose = """"titleTexts":{"regular":"%s"},"resultTexts":{"regular":"%s mg (%s mL)"}"""
        // 2 + 7 + 9 = 18 further sections, each holding one boolean question with the paired id.
        val otherSections = listOf("Mono9to24" to "monoWeek9to24", "Mono25" to "monoWeek25") +
            (1..7).map { "CombLenaCycle$it" to "combLenaCycle$it" } + (1..9).map { "CombBortCycle$it" to "combBortCycle$it" }
        val m = model<DarzalexCalculatorModel>("DarzalexDosing+Calculator",
            section("s", item("dropdown", "treatmentType",
                    answers("mono" to 0, "combinationLenalidomide" to 0, "combinationBortezomib" to 0)),
                item("number", "weight"), item("number", "height"), item("date", "dateFirstDose"),
                item("result", "dosingMono", regular("%s mg (%s mL)")), item("result", "dosingCombLena"),
                item("result", "dosingCombBort"), item("result", "dosingCombBortBortezomib")),
            section("infusionDatesMono1to8", """{"type":"boolean","id":"monoWeek1to8","title":"Weeks 1-8: %s to %s"}""",
                item("timeline", "mono1", dose), item("timeline", "mono2", dose)),
            *otherSections.map { (s, q) -> section("infusionDates$s", item("boolean", q)) }.toTypedArray())

        // Monotherapy, so dosingMono and the mono timelines are checked.
        m.treatmentType.setAnswerId("mono")
        m.weight.value = 70.0
        m.height.value = 170.0
        m.dateFirstDose.localDate = LocalDate.of(2024, 1, 1)
        m.calculate()

        // 16 mg/kg × 70 kg = 1120 mg; at 20 mg/mL that is 56 mL; weekly in weeks 1-8, so the 2nd
        // infusion is on day 7 (2024-01-08); weeks 1-8 span days 0 to 7·7 + 6 = 55 (to 2024-02-25)
        val expectedDose = StringUtil.formatDecimal(1120.0) + " mg (" + StringUtil.formatDecimal(56.0) + " mL)"
        assertEquals(expectedDose, m.dosingMono.result)
        assertEquals(formatLocalDate(LocalDate.of(2024, 1, 8)), m.getTimeline("mono2").title)
        assertEquals(expectedDose, m.getTimeline("mono2").result)
        assertEquals("Weeks 1-8: " + formatLocalDate(LocalDate.of(2024, 1, 1)) + " to " + formatLocalDate(LocalDate.of(2024, 2, 25)),
            m.getBoolean("monoWeek1to8").title)
    }

    /**
     * T is fixed by the type argument at each call and handed on together with the shared context.
     */
    private inline fun <reified T> model(toolId: String, vararg sections: String): T =
        OtherNativeSpecs.model(context, toolId, *sections)

    /**
     * Puts the template under the key "d" and names "d" as the default title, so that template is
     * the one used.
     */
    private fun timelineTitle(id: String, text: String) =
        item("timeline", id, texts("titleTexts", "d" to text), "\"defaultTitle\":\"d\"")

    /**
     * The same, for the result text: the template goes under "d" and "d" becomes the default
     * result.
     */
    private fun timelineResult(id: String, text: String) =
        item("timeline", id, texts("resultTexts", "d" to text), "\"defaultResult\":\"d\"")
}
