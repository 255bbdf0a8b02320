/*
 * Fills two dose result texts from the entered body weight and shows the step 2 section footer
 * only once weight is answered. Each calculate first refreshes question visibility, then formats
 * the results from the templates stored under the regular key. Because String.format uses the
 * default locale, decimal separators follow the device settings.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil

import java.util.Locale

class HemlibraNoInhibitorsModel(toolId: String, sections: Sections): AbstractToolModel(toolId, sections) {

    companion object {
        const val WEIGHT = "weight"
        const val BLEEDING_TYPE = "bleedingType"
        const val RF_IMMEDIATELY = "rfImmediately"
        const val RF_AFTER = "rfAfter"
        const val SUPERVISION = "supervision"
        const val STEP2 = "step2"
        const val STEP2SECTION = "step2Section"
        const val STEP3 = "step3"
    }

    /**
     * Because this object is nested, R.regular inside this class refers to this key, which picks
     * each result's template.
     */
    object R {
        const val regular = "regular"
    }

    val weightQuestion = getNumber(WEIGHT)
    val rfImmediatelyQuestion = getResult(RF_IMMEDIATELY)
    val rfAfterQuestion = getResult(RF_AFTER)
    val step2Section = getSection(STEP2SECTION)

    override fun calculate() {
        updateQuestionVisibility()
        // When weight is unanswered, the result texts are left as they were and only the footer
        // below reacts.
        if (weightQuestion.isAnswered) {
            val weight = weightQuestion.value!!
            // Example: 70 kg gives 3500, 1400 and 1750, each printed with up to two decimals into
            // its template. The after-result template takes the two values in that order.
            val rfImmediatelyValue = Formatters.variableDoubleFormatter(weight * 50)
            val firstValue = Formatters.variableDoubleFormatter(weight * 20)
            val secondValue = Formatters.variableDoubleFormatter(weight * 25)
            rfImmediatelyQuestion.apply {
                result = String.format(Locale.getDefault(),
                    rfImmediatelyQuestion.getResultFromHashMap(R.regular),
                    StringUtil.formatDecimal(rfImmediatelyValue, 0, 2))
            }
            rfAfterQuestion.apply {
                result = String.format(Locale.getDefault(),
                    rfAfterQuestion.getResultFromHashMap(R.regular),
                    StringUtil.formatDecimal(firstValue, 0, 2),
                    StringUtil.formatDecimal(secondValue, 0, 2))
            }
        }
        step2Section.setSectionFooterIsHidden(!weightQuestion.isAnswered)
    }
}
