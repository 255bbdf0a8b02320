/*
 * Fills a single-dose and a total-daily-dose result from one body-mass answer, with mass capped at
 * 40 before any arithmetic. calculate first sets which of results, below10Section and
 * answerAllSection is hidden, using 10 as the cut-off. Whenever mass is answered, it then formats
 * both results into each item's default template.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.util.Locale

class BrufenDosingModel200mg(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    companion object {
        const val RESULTS_SECTION = "results"
        const val ANSWER_ALL_SECTION = "answerAllSection"
        const val BELOW_10_SECTION = "below10Section"
        const val BODY_MASS = "bodyMass"
        const val SINGLE_DOSE = "singleDose"
        const val TOTAL_DAILY_DOSE = "totalDailyDose"
    }

    val results = getSection(RESULTS_SECTION)
    val below10Section = getSection(BELOW_10_SECTION)
    val answerAllSection = getSection(ANSWER_ALL_SECTION)
    val bodyMass = getNumber(BODY_MASS)
    val singleDose = getResult(SINGLE_DOSE)
    val totalDailyDose = getResult(TOTAL_DAILY_DOSE)


    override fun calculate() {

        if (bodyMass.isAnswered()) {
            results.isHidden = false
            answerAllSection.isHidden = true

            // Below 10 only below10Section shows, though both results are still computed.
            if (bodyMass.value!! >= 10 ) {
                results.isHidden = false
                below10Section.isHidden = true
            } else {
                results.isHidden = true
                below10Section.isHidden = false
            }

            // Body mass is capped at 40 kg for dosing
            val mass10 = if (bodyMass.value!! > 40) {
                40.0
            } else {
                bodyMass.value!!
            }

            // Example: mass 20 gives 140–200 mg and 3.5–5 after dividing by 40; mass 55 is capped
            // and gives 280–400 and 7–10.
            val minMg = 7 * mass10
            val maxMg = 10 * mass10
            val log40Min = minMg / 40
            val log40Max = maxMg / 40

            val firstLineResult = StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(minMg),1).plus("–${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(maxMg), 1)}")
            val secondLineResult = StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(log40Min), 1).plus("–${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(log40Max), 1)}")
            // The template gets the per-40 range first and the mg range second, the reverse of the
            // order they are built in.
            val result =  java.lang.String.format(
                Locale.getDefault(),
                singleDose.defaultResultText, secondLineResult, firstLineResult
            )
            singleDose.setResult(result)

            // Example: mass 20 gives 600 mg and 15; any mass above 40 gives 1200 and 30.
            val totalDoseMg = 30 * mass10
            val log40TotalMg = totalDoseMg / 40
            val resultTotalDailyDose = java.lang.String.format(
                Locale.getDefault(),
                totalDailyDose.defaultResultText,
                StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(log40TotalMg), 1),
                StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(totalDoseMg), 1))
            totalDailyDose.setResult(resultTotalDailyDose)

         } else {
            // No answer: only answerAllSection is shown, and this call does not touch the result
            // items.
            results.isHidden = true
            below10Section.isHidden = true
            answerAllSection.isHidden = false
        }
    }
}
