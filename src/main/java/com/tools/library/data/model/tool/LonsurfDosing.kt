/*
 * Builds a dosing plan from a tool's answers: body surface area from height and weight, a
 * per-administration dose, tablet and package totals, and dated labels for a four-week schedule.
 * calculate() is the entry point. It picks a StartingDosage from the dosing type, CrCl and
 * last-dose answers, and dose() turns that level and the BSA into a Dose. pills() and pillDoses()
 * then turn the Dose into tablet texts and counts. All inputs are read from, and all outputs
 * written to, question handles fetched once by id when the model is built.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DateQuestion
import com.tools.library.utils.Formatters

import kotlin.math.ceil
import kotlin.math.pow

class LonsurfDosing(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * Handles looked up in sections by the companion object's ids; calculate() reads the first six
     * as inputs and writes results and timeline texts into the rest.
     */
    val dosingTypeQuestion = getSegmented(DOSING_TYPE)
    val crclQuestion = getSegmented(CRCL)
    val lastDoseQuestion = getSegmented(LAST_DOSE)
    val heightQuestion = getNumber(HEIGHT)
    val weightQuestion = getNumber(WEIGHT)
    val startDateQuestion = getDate(START_DATE)
    val bsaResultQuestion = getResult(BSA_RESULT)
    val loweredDailyDoseQuestion = getResult(LOWERED_DAILY_DOSE)
    val splitDailyDoseQuestion = getResult(SPLIT_DAILY_DOSE)
    val totalDailyDoseQuestion = getResult(TOTAL_DAILY_DOSE)
    val noTabletsQuestion = getResult(NO_TABLETS)
    val noPackagesQuestion = getResult(NO_PACKAGES)
    val week1DoseQuestion = getResult(WEEK1)
    val wk1d1to5Question = getTimeline(WK1D1TO5)
    val wk1d6and7Question = getTimeline(WK1D6AND7)
    val week2DoseQuestion = getResult(WEEK2)
    val wk2d1to5Question = getTimeline(WK2D1TO5)
    val wk2d6and7Question = getTimeline(WK2D6AND7)
    val week3DoseQuestion = getResult(WEEK3)
    val wk3d1to7Question = getTimeline(WK3D1TO7)
    val week4DoseQuestion = getResult(WEEK4)
    val wk4d1to7Question = getTimeline(WK4D1TO7)

    /**
     * Per-administration amount returned by dose(); the split daily dose shows it as is and the
     * total daily dose shows it doubled.
     */
    enum class Dose(val dose: Int) {
        DOSE15(15),
        DOSE20(20),
        DOSE25(25),
        DOSE30(30),
        DOSE35(35),
        DOSE40(40),
        DOSE45(45),
        DOSE50(50),
        DOSE55(55),
        DOSE60(60),
        DOSE65(65),
        DOSE70(70),
        DOSE75(75),
        DOSE80(80)
    }

    /**
     * Level that selects which BSA table dose() uses; with a lowered dosing type it is also shown
     * as the lowered daily dose.
     */
    enum class StartingDosage(val dose: Int) {
        Dosage35(35),
        Dosage30(30),
        Dosage25(25),
        Dosage20(20),
        Dosage15(15),
    }

    /**
     * HIGH is compared with the CrCl answer, DEFERRED, LOWERED and START with the dosing type, and
     * the number words with the last-dose answer.
     */
    object AnswerIds {
        const val HIGH = "high"
        const val DEFERRED = "deferred"
        const val LOWERED = "lowered"
        const val START = "start"

        const val THIRTY_FIVE = "thirtyfive"
        const val THIRTY = "thirty"
        const val TWENTY_FIVE = "twentyfive"
    }

    /**
     * REGULAR keys the format templates; pillDoses() uses the same strings as literals for the
     * tablet label fragments.
     */
    object ResultKeys {
        const val PILLS = "pills"
        const val PILL15 = "pill15"
        const val PILL20 = "pill20"
        const val REGULAR = "regular"
    }


    override fun calculate() {
        updateQuestionVisibility()

        // No result is set here, so every output keeps whatever it held before; only visibility
        // has been updated.
        if (dosingTypeQuestion.answerId == AnswerIds.DEFERRED ||
            heightQuestion.value == null || weightQuestion.value == null) {
            return
        }

        // Height is in cm and weight in kg. For example, 170 cm and 70 kg give a BSA of 0.20247 ×
        // 1.7^0.725 × 70^0.425 ≈ 0.20247 × 1.469 × 6.084 ≈ 1.81 m².
        val heightCm = heightQuestion.value!!.toDouble()
        val weightKg = weightQuestion.value!!.toDouble()
        // Templates are read under the regular key and filled later through String.format.
        val bsaResult = bsaResultQuestion.getResultFromHashMap(ResultKeys.REGULAR)
        val loweredDailyDoseResult = loweredDailyDoseQuestion.getResultFromHashMap(ResultKeys.REGULAR)
        val splitDailyDoseResult = splitDailyDoseQuestion.getResultFromHashMap(ResultKeys.REGULAR)
        val totalDailyDoseResult = totalDailyDoseQuestion.getResultFromHashMap(ResultKeys.REGULAR)
        val wk1d1to5Result = wk1d1to5Question.getResultTextFromHashMap(ResultKeys.REGULAR)
        val wk2d1to5Result = wk2d1to5Question.getResultTextFromHashMap(ResultKeys.REGULAR)

        // Body surface area in m² from height in cm and weight in kg
        val bsa = weightKg.pow(0.425) * ((heightCm / 100).pow(0.725) * 0.20247)

        // A start dosing type gives 35 for high CrCl and 20 otherwise. Any other type with high
        // CrCl steps one level below the last dose (35→30, 30→25, 25→20), and without high CrCl it
        // always gives 15.
        val startingDosage = if (dosingTypeQuestion.answerId == AnswerIds.START) {
            if (crclQuestion.answerId == AnswerIds.HIGH) StartingDosage.Dosage35
            else StartingDosage.Dosage20
        } else {
            // An unanswered or unrecognised last dose returns from calculate() here, before the
            // BSA or any other result has been set.
            if (crclQuestion.answerId == AnswerIds.HIGH) when(lastDoseQuestion.answerId) {
                AnswerIds.THIRTY -> StartingDosage.Dosage25
                AnswerIds.THIRTY_FIVE -> StartingDosage.Dosage30
                AnswerIds.TWENTY_FIVE -> StartingDosage.Dosage20
                else -> return
            }
            else StartingDosage.Dosage15
        }

        // For example, BSA 1.81 with Dosage35 is below 1.84, so it yields DOSE60.
        val d = dose(startingDosage, bsa)

        bsaResultQuestion.setResult(String.format(bsaResult, Formatters.formatDecimal(bsa, 2, 2)))

        if (dosingTypeQuestion.answerId == AnswerIds.LOWERED) {
            loweredDailyDoseQuestion.setResult(String.format(loweredDailyDoseResult, startingDosage.dose))
        }

        splitDailyDoseQuestion.setResult(String.format(splitDailyDoseResult, d.dose))
        // The total is twice the per-administration dose, so DOSE60 shows 120.
        totalDailyDoseQuestion.setResult(
            String.format(totalDailyDoseResult, Formatters.integerFormatter(d.dose * 2.0))
        )

        // Only weeks 1 and 2 get tablet plans, built from the same Dose with different templates.
        // Their counts are summed for dispensing, while weeks 3 and 4 get dates only.
        val pillDoses1 = pillDoses(d, wk1d1to5Result)
        val pillDoses2 = pillDoses(d, wk2d1to5Result)
        val tablets15 = pillDoses1.second + pillDoses2.second
        val tablets20 = pillDoses1.third + pillDoses2.third
        val w1 = pillDoses1.first
        val w2 = pillDoses2.first

        // Packages are counted as 20 tablets each, rounded up: 60 tablets give 3 packages and 61
        // give 4. The 20 mg-only branch is the fallback whenever no 15 mg tablets are needed. The
        // {{…}} tokens are passed through literally.
        if (noTabletsQuestion != null && noPackagesQuestion != null) {
            if (tablets15 > 0 && tablets20 > 0) {
                noTabletsQuestion.setResult(String.format(noTabletsQuestion.defaultResultText, "${tablets15}× 15/{{6.14}} mg<br>${tablets20}× 20/{{8.19}} mg"))
                noPackagesQuestion.setResult(String.format(noPackagesQuestion.defaultResultText, "${ceil(tablets15 / 20.0).toInt()}× 15/{{6.14}} mg<br>${ceil(tablets20 / 20.0).toInt()}× 20/{{8.19}} mg"))
            }
            else if (tablets15 > 0) {
                noTabletsQuestion.setResult(String.format(noTabletsQuestion.defaultResultText, "${tablets15}× 15/{{6.14}} mg"))
                noPackagesQuestion.setResult(String.format(noPackagesQuestion.defaultResultText, "${ceil(tablets15 / 20.0).toInt()}× 15/{{6.14}} mg"))
            }
            else {
                noTabletsQuestion.setResult(String.format(noTabletsQuestion.defaultResultText, "${tablets20}× 20/{{8.19}} mg"))
                noPackagesQuestion.setResult(String.format(noPackagesQuestion.defaultResultText, "${ceil(tablets20 / 20.0).toInt()}× 20/{{8.19}} mg"))
            }
        }

        // The formatted day 1–5 plans replace the result text of both weekly timelines.
        wk1d1to5Question.resultText = w1
        wk2d1to5Question.resultText = w2


        // The !! throws if no start date is set; by then the BSA, dose and tablet results have
        // already been written.
        val date = startDateQuestion.localDate!!

        // Offsets from the start date lay out 28 days. Week 1 spans days 0–6 (split 0–4 and 5–6),
        // week 2 spans 7–13 (7–11 and 12–13), week 3 spans 14–20 and week 4 spans 21–27. A Monday
        // start therefore makes each week begin on a Monday.
        week1DoseQuestion.setResult(String.format(week1DoseQuestion.defaultResultText, DateQuestion.formatLocalDate(date), DateQuestion.formatLocalDate(date.plusDays(6))))
        wk1d1to5Question.titleText = String.format(wk1d1to5Question.defaultTitleText, DateQuestion.formatLocalDate(date), DateQuestion.formatLocalDate(date.plusDays(4)))
        wk1d6and7Question.titleText = String.format(wk1d6and7Question.defaultTitleText, DateQuestion.formatLocalDate(date.plusDays(5)), DateQuestion.formatLocalDate(date.plusDays(6)))
        week2DoseQuestion.setResult(String.format(week2DoseQuestion.defaultResultText, DateQuestion.formatLocalDate(date.plusDays(7)), DateQuestion.formatLocalDate(date.plusDays(13))))
        wk2d1to5Question.titleText = String.format(wk2d1to5Question.defaultTitleText, DateQuestion.formatLocalDate(date.plusDays(7)), DateQuestion.formatLocalDate(date.plusDays(11)))
        wk2d6and7Question.titleText = String.format(wk2d6and7Question.defaultTitleText, DateQuestion.formatLocalDate(date.plusDays(12)), DateQuestion.formatLocalDate(date.plusDays(13)))
        week3DoseQuestion.setResult(String.format(week3DoseQuestion.defaultResultText, DateQuestion.formatLocalDate(date.plusDays(14)), DateQuestion.formatLocalDate(date.plusDays(20))))
        wk3d1to7Question.titleText = String.format(wk3d1to7Question.defaultTitleText, DateQuestion.formatLocalDate(date.plusDays(14)), DateQuestion.formatLocalDate(date.plusDays(20)))
        week4DoseQuestion.setResult(String.format(week4DoseQuestion.defaultResultText, DateQuestion.formatLocalDate(date.plusDays(21)), DateQuestion.formatLocalDate(date.plusDays(27))))
        wk4d1to7Question.titleText = String.format(wk4d1to7Question.defaultTitleText, DateQuestion.formatLocalDate(date.plusDays(21)), DateQuestion.formatLocalDate(date.plusDays(27)))

    }


    /**
     * Each branch tests the BSA against ascending bounds with a strict <, so a value exactly on a
     * bound moves up a band: with Dosage35, 1.07 gives DOSE40, not DOSE35. Anything past the last
     * bound takes the else dose, which caps the levels at 80, 70, 60, 50 and 40.
     */
    private fun dose(dosage: StartingDosage, bsa: Double): Dose {
        return when (dosage) {
            StartingDosage.Dosage35 -> when {
                bsa < 1.07 -> Dose.DOSE35
                bsa < 1.23 -> Dose.DOSE40
                bsa < 1.38 -> Dose.DOSE45
                bsa < 1.53 -> Dose.DOSE50
                bsa < 1.69 -> Dose.DOSE55
                bsa < 1.84 -> Dose.DOSE60
                bsa < 1.99 -> Dose.DOSE65
                bsa < 2.15 -> Dose.DOSE70
                bsa < 2.30 -> Dose.DOSE75
                else -> Dose.DOSE80
            }

            StartingDosage.Dosage30 -> when {
                bsa < 1.09 -> Dose.DOSE30
                bsa < 1.25 -> Dose.DOSE35
                bsa < 1.40 -> Dose.DOSE40
                bsa < 1.55 -> Dose.DOSE45
                bsa < 1.70 -> Dose.DOSE50
                bsa < 1.95 -> Dose.DOSE55
                bsa < 2.10 -> Dose.DOSE60
                bsa < 2.29 -> Dose.DOSE65
                else -> Dose.DOSE70
            }

            // This table steps its bounds by 0.2, from 1.1 up to 2.3.
            StartingDosage.Dosage25 -> when {
                bsa < 1.1 -> Dose.DOSE25
                bsa < 1.3 -> Dose.DOSE30
                bsa < 1.5 -> Dose.DOSE35
                bsa < 1.7 -> Dose.DOSE40
                bsa < 1.9 -> Dose.DOSE45
                bsa < 2.1 -> Dose.DOSE50
                bsa < 2.3 -> Dose.DOSE55
                else -> Dose.DOSE60
            }

            StartingDosage.Dosage20 -> when {
                bsa < 1.14 -> Dose.DOSE20
                bsa < 1.35 -> Dose.DOSE25
                bsa < 1.60 -> Dose.DOSE30
                bsa < 1.95 -> Dose.DOSE35
                bsa < 2.10 -> Dose.DOSE40
                bsa < 2.35 -> Dose.DOSE45
                else -> Dose.DOSE50
            }

            // The lowest level begins at DOSE15, the smallest Dose, when the BSA is under 1.15.
            StartingDosage.Dosage15 -> when {
                bsa < 1.15 -> Dose.DOSE15
                bsa < 1.5 -> Dose.DOSE20
                bsa < 1.85 -> Dose.DOSE25
                bsa < 2.1 -> Dose.DOSE30
                bsa < 2.35 -> Dose.DOSE35
                else -> Dose.DOSE40
            }
        }
    }

    // Tablet counts (15 mg, 20 mg) for the given dose
    private fun pills(dose: Dose) = when (dose) {
        // Every entry has at least one non-zero count, so the tablet summary in calculate() never
        // sees both totals at zero.
        Dose.DOSE15 -> Pair(1, 0)
        Dose.DOSE20 -> Pair(0, 1)
        Dose.DOSE25 -> Pair(2, 1)
        Dose.DOSE30 -> Pair(2, 0)
        Dose.DOSE35 -> Pair(1, 1)
        Dose.DOSE40 -> Pair(0, 2)
        Dose.DOSE45 -> Pair(3, 0)
        Dose.DOSE50 -> Pair(2, 1)
        Dose.DOSE55 -> Pair(1, 2)
        Dose.DOSE60 -> Pair(0, 3)
        Dose.DOSE65 -> Pair(3, 1)
        Dose.DOSE70 -> Pair(2, 2)
        Dose.DOSE75 -> Pair(1, 3)
        Dose.DOSE80 -> Pair(0, 4)
    }

    /**
     * Returns the filled template plus 15 mg and 20 mg tablet counts, as five days of two
     * administrations each. The labels always come from week 1's timeline hash map, whichever
     * template is passed. For example, DOSE60 maps to (0, 3) and takes the last branch:
     * "3"+pills+pill20 in both slots and 3 × 2 × 5 = 30 tablets of 20 mg.
     */
    private fun pillDoses(dose: Dose, resultText: String): Triple<String, Int, Int> {
        val (count15, count20) = pills(dose)
        val (pills, pill15, pill20) = wk1d1to5Question.let {
            Triple(
                it.getResultTextFromHashMap("pills"),
                it.getResultTextFromHashMap("pill15"),
                it.getResultTextFromHashMap("pill20"))
        }

        // DOSE25 fills the two slots differently, "1" with the 20 mg label and "2" with the 15 mg
        // label, and counts count15 × 5 and count20 × 5, which is 10 and 5 for the pair (2, 1).
        return if (dose == Dose.DOSE25) {
            val m = "1"
            val n = "2"
            val first = "$m$pills$pill20"
            val second = "$n$pills$pill15"
            Triple(String.format(resultText, first, second), count15 * 5, count20 * 5)
        }

        else if (count15 > 0) {
            // With both tablet kinds needed, each slot gets the same two-line text joined by <br>,
            // and each count is multiplied by 2 × 5.
            if (count20 > 0) {
                val a1 = count15.toString() + pills + pill15 + "<br>" + count20 + pills + pill20
                val a2 = count15.toString() + pills + pill15 + "<br>" + count20 + pills + pill20
                Triple(String.format(resultText, a1, a2), count15 * 2 * 5, count20 * 2 * 5)
            }
            else {
                val a1 = count15.toString() + pills + pill15
                val a2 = count15.toString() + pills + pill15
                Triple(String.format(resultText, a1, a2), count15 * 2 * 5, 0)
            }
        }

        else {
            val b1 = count20.toString() + pills + pill20
            val b2 = count20.toString() + pills + pill20
            Triple(String.format(resultText, b1, b2), 0, count20 * 2 * 5)
        }
    }


    /**
     * Ids by which each question is looked up in sections when the model is built; the result keys
     * live in ResultKeys instead.
     */
    companion object {
        const val DOSING_TYPE = "dosingType"
        const val CRCL = "CrCl"
        const val LAST_DOSE = "lastDose"
        const val HEIGHT = "height"
        const val WEIGHT = "weight"
        const val START_DATE = "startDate"
        const val BSA_RESULT = "bsaResult"
        const val LOWERED_DAILY_DOSE = "loweredDailyDose"
        const val SPLIT_DAILY_DOSE = "splitDailyDose"
        const val TOTAL_DAILY_DOSE = "totalDailyDose"
        const val NO_TABLETS = "noTablets"
        const val NO_PACKAGES = "noPackages"
        const val WEEK1 = "week1"
        const val WK1D1TO5 = "wk1d1to5"
        const val WK1D6AND7 = "wk1d6and7"
        const val WEEK2 = "week2"
        const val WK2D1TO5 = "wk2d1to5"
        const val WK2D6AND7 = "wk2d6and7"
        const val WEEK3 = "week3"
        const val WK3D1TO7 = "wk3d1to7"
        const val WEEK4 = "week4"
        const val WK4D1TO7 = "wk4d1to7"
    }
}
