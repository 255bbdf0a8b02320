/*
 * Turns an HbA1c model into the tool's result bar. Each answer change recalculates the model,
 * updates visibility, sets the score and rewrites the subtitle and title from templates in the
 * second result entry. The constructor runs this once, so the bar is filled before any answer
 * changes.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.Result
import com.tools.library.data.model.tool.HbA1cCalcModel
import com.tools.library.utils.Formatters

import java.util.Locale

class HbA1cCalcViewModel(
        activity: AppCompatActivity,
        model: HbA1cCalcModel,
        resultModel: ResultBarModel?,
        fragmentManager: FragmentManager?
) : AbstractToolViewModel2<HbA1cCalcModel>(activity, model, resultModel, fragmentManager) {

    init {
        // The tool id stands in for a question id in this first run.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID : String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        val score = Formatters.singlePrecisionFormatter(model.score)
        resultBarModel!!.setScore(score)

        // The subtitle is rewritten only when the score is above -1000. Otherwise the previous
        // subtitle stays.
        if (score > -1000) {
            // HbA1c in percent, converted from mmol/mol if needed
            val hb1Ac = if (model.hb1Ac.currentUnit?.id == "mmolMol") { // picks IFCC value
                // For example, 48 mmol/mol gives 2.15 + 48 × 0.0915 = 6.542.
                2.15 + model.hb1Ac.value!! * 0.0915
            }
            else {
                model.hb1Ac.value!!
            }
            // From 6.542, first is 28.7 × 6.542 − 46.7 ≈ 141.06 and second is 6.542 × 1.59 − 2.59
            // ≈ 7.81, before formatting.
            val first = Formatters.formatDecimal(Formatters.singlePrecisionFormatter(28.7 * hb1Ac - 46.7))
            val second = Formatters.formatDecimal(Formatters.singlePrecisionFormatter(hb1Ac * 1.59 - 2.59))

            // second fills the template's first placeholder and first fills its second.
            resultBarModel!!.subtitle = String.format(Locale.getDefault(),
                    (resultBarModel!!.results[1] as Result).subtitle!!,
                    second,
                    first
            )
        }

        // The title names the unit the user is not using: percentGlyHb when mmolMol is selected,
        // otherwise mmolMol. The !! throws if that unit id is missing.
        resultBarModel!!.title = String.format(Locale.getDefault(),
                (resultBarModel!!.results[1] as Result).title,
                if (model.hb1Ac.currentUnit?.id == "mmolMol") model.hb1Ac.getUnitFromID("percentGlyHb")!!.title
                else model.hb1Ac.getUnitFromID("mmolMol")!!.title
        )
    }
}
