/*
 * Fills a dosing tool's result items from one body-mass answer. calculate first sets section
 * visibility, then fills the single-dose, total-daily-dose and interval items, each split at a
 * mass of 40. Below 40, each dose item gets text built by formatting two ranges into a template:
 * mass-based mg figures and those figures divided by 20. At 40 or more, all three items take the
 * fixed text keyed aboveEquals40. The dose strings are written even when results is hidden.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.util.Locale

class BrufenDosingModel100mg(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    companion object {
        const val RESULTS_SECTION = "results"
        const val ANSWER_ALL_SECTION = "answerAllSection"
        const val BELOW_5_SECTION = "below5Section"
        const val BODY_MASS = "bodyMass"
        const val SINGLE_DOSE = "singleDose"
        const val TOTAL_DAILY_DOSE = "totalDailyDose"
        const val INTERVAL_DOSING_RANGE = "intervalDosingRange"

    }

    /**
     * Lookup keys for the result items' stored texts; below40 and aboveEquals40 select the text on
     * either side of the 40 threshold.
     */
    object R {
        const val below40 = "below40"
        const val aboveEquals40 = "aboveEquals40"
        const val months = "months"
        const val year = "year"
        const val years = "years"
    }

    val results = getSection(RESULTS_SECTION)
    val below5Section = getSection(BELOW_5_SECTION)
    val answerAllSection = getSection(ANSWER_ALL_SECTION)
    val bodyMass = getNumber(BODY_MASS)
    val singleDose = getResult(SINGLE_DOSE)
    val totalDailyDose = getResult(TOTAL_DAILY_DOSE)
    val intervalDosingRange = getResult(INTERVAL_DOSING_RANGE)


    override fun calculate() {

        if (bodyMass.isAnswered()) {
            // Provisional; the mass check below settles whether results or below5Section is shown.
            results.isHidden = false
            answerAllSection.isHidden = true

            if (bodyMass.value!! >= 5 ) {
                results.isHidden = false
                below5Section.isHidden = true
            } else {
                results.isHidden = true
                below5Section.isHidden = false
            }

            // The three result items are filled on every answered pass, whichever section is
            // visible.
            calculateSingleDose(bodyMass.value!!, singleDose)
            calculateTotalDailyDose(bodyMass.value!!, totalDailyDose)
            updateIntervalDosingRange(bodyMass.value!!, intervalDosingRange)
         } else {
            results.isHidden = true
            below5Section.isHidden = true
            answerAllSection.isHidden = false
        }
    }

    private fun calculateSingleDose(value: Double, param: ResultItemModel) {
        if (value < 40) {
            // Example: mass 12 gives 240/3 = 80 and 360/3 = 120 mg, and 4–6 after dividing by 20.
            val minMg = (20 * value) / 3
            val maxMg = (30 * value) / 3
            val log20Min = minMg / 20
            val log20Max = maxMg / 20

            // The template for this item comes from the below40 entry; the per-20 range fills its
            // first placeholder and the mg range its second.
            val result = java.lang.String.format(
                Locale.getDefault(),
                param.getResultFromHashMap(R.below40),
                "${StringUtil.formatDecimal(Formatters.variableDoubleFormatter(log20Min))}–${StringUtil.formatDecimal(Formatters.variableDoubleFormatter(log20Max))}",
                "${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(minMg), 1)}–${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(maxMg), 1)}"
            )
            param.setResult(result)

        } else {
            param.setResultTextFromHashMap(R.aboveEquals40)
        }
    }


    private fun calculateTotalDailyDose(value: Double, param: ResultItemModel) {
        // Same split as the single dose, but without dividing by 3: mass 12 gives 240–360 mg and
        // 12–18.
        if (value < 40) {
            val minMg = 20 * value
            val maxMg = 30 * value
            val log20Min = minMg / 20
            val log20Max = maxMg / 20
            // Unlike the single dose, the template here is the item's default result text.
            val result = java.lang.String.format(
                Locale.getDefault(),
                param.defaultResultText,
                "${StringUtil.formatDecimal(Formatters.variableDoubleFormatter(log20Min))}–${StringUtil.formatDecimal(Formatters.variableDoubleFormatter(log20Max))}",
                "${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(minMg),1)}–${StringUtil.formatDecimal(Formatters.singlePrecisionFormatter(maxMg),1)}"
            )
            param.setResult(result)
        } else {
            param.setResultTextFromHashMap(R.aboveEquals40)
        }
    }


    private fun updateIntervalDosingRange(value: Double, param: ResultItemModel) {
        if (value < 40) {
            param.setResultTextFromHashMap(R.below40)
        } else {
            param.setResultTextFromHashMap(R.aboveEquals40)
        }
    }
}
