/*
 * Builds a recommended-dose text from the height, weight and segmented infusion answers once all
 * three are answered, then refreshes question visibility. While any answer is missing, the result
 * is left unchanged.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.sqrt

class ErbituxDosingModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    override fun calculate() {

        val height = getNumber(HEIGHT)
        val weight = getNumber(WEIGHT)
        val firstInfusion = getSegmented(FIRST_INFUSION)
        val recommended = getResult(DOSE_RECOMMENDED)

        if (height.isAnswered && weight.isAnswered && firstInfusion.isAnswered) {

            // The segmented answer is read as the numeric factor that scales the rounded product.
            val infusionRate = firstInfusion.value!!.toDouble()

            // Body surface area multiplied by the selected infusion value, rounded to a whole number
            val bodySurfaceArea = (Math.round(sqrt(height.value!! * weight.value!!) / 60 * infusionRate))
            // For height 180 and weight 80, sqrt(14400) is 120, and dividing by 60 gives 2.0; with
            // a factor of 250 the rounded product is 500. The second argument is 500 / 5.0
            // formatted with at most one decimal, "100".
            val df: NumberFormat = DecimalFormat("#.#")
            recommended.result = String.format(
                Locale.getDefault(),
                recommended.getResultFromHashMap(RECOMMENDED),
                bodySurfaceArea.toString(),
                df.format(bodySurfaceArea / 5.0)
            )
        }

        // This call runs even when inputs are missing, so visibility updates on every calculation.
        updateQuestionVisibility()

    }

    companion object {
        // Answer ID's
        const val DOSING_LENGTH = "dosingLength"
        const val DOSING_LENGTH_FIRST_USE = "dosingLengthFirstUse"
        const val INDICATION = "indication"
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val INDICATION_CARCINOMA = "indicationCarcinoma"
        const val INDICATION_COLORECTAL = "indicationColorectal"
        const val DOSE_CARCINOMA1 = "doseCarcinoma1"
        const val DOSE_CARCINOMA2 = "doseCarcinoma2"
        const val DOSE = "dose"
        const val DOSE_RECOMMENDED = "doseRecommended"
        const val FIRST_INFUSION = "firstInfusion"


        // Other ID's
        const val CARCINOMA = "carcinoma"
        const val COLORECTAL = "colorectal"
        const val RECOMMENDED = "recommended"
        const val NO_RESULT_ = "noResult"
        const val YES = "yes"
        const val NO = "no"
    }

}
