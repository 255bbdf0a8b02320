/*
 * Turns an answered weight into two dose figures and shows the step-2 footer only once a weight is
 * given. The question and section lookups run once, when the model is constructed. Each calculate
 * call first refreshes visibility and then, if a weight is present, fills both result templates
 * from the same weight.
 */
package com.tools.library.data.model.tool

import androidx.fragment.app.FragmentManager
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.util.Locale

class HemlibraWithInhibitorsModel(
    toolId: String, sections: Sections
): AbstractToolModel(toolId, sections) {
    /**
     * Key into each result's template map; both results read their format string under this one
     * key.
     */
    object R {
        const val regular = "regular"
    }

    companion object {
        const val WEIGHT = "weight"
        const val NS_IMMEDIATELY = "nsImmediately"
        const val NS_AFTER = "nsAfter"
        const val BLEEDING_TYPE = "bleedingType"
        const val SUPERVISION = "supervision"
        const val STEP2SECTION = "step2Section"
        const val STEP2 = "step2"
        const val STEP3 = "step3"
    }

    val weightQuestion = getNumber(WEIGHT)
    val nsImmediatelyQuestion = getResult(NS_IMMEDIATELY)
    val nsAfterQuestion = getResult(NS_AFTER)
    val step2Section = getSection(STEP2SECTION)

    override fun calculate() {
        updateQuestionVisibility()

        if (weightQuestion.isAnswered()) {
            val weight = weightQuestion.getValue()!!
            // Both figures scale with weight per 1000 units, e.g. a weight of 20 gives 90.0 * 20 /
            // 1000 = 1.8 for the immediate figure.
            val nsImmediately = 90.0 * weight / 1000
            val nsAfter = 45 * weight / 1000

            // Each figure is reduced to one decimal and substituted into the format string that
            // the result stores under the regular key.
            nsImmediatelyQuestion.setResult(String.format(Locale.getDefault(), nsImmediatelyQuestion.getResultFromHashMap(R.regular), StringUtil.formatDecimal(
                Formatters.singlePrecisionFormatter(nsImmediately), 1, 1)))
            nsAfterQuestion.setResult(String.format(Locale.getDefault(), nsAfterQuestion.getResultFromHashMap(R.regular), StringUtil.formatDecimal(
                Formatters.singlePrecisionFormatter(nsAfter), 1, 1)))
        }

        // Runs whether or not the weight is answered, so clearing the weight hides the footer
        // again.
        step2Section.setSectionFooterIsHidden(!weightQuestion.isAnswered())
    }
}
