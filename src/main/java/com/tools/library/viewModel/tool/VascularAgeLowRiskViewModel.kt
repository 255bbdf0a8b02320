/*
 * Mirrors the high-risk screen for the low-risk model: every answer change recalculates, then the
 * result bar shows either the formatted result or the empty entry.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.VascularAgeLowRiskModel

import java.util.Locale

class VascularAgeLowRiskViewModel(
    activity: AppCompatActivity,
    model: VascularAgeLowRiskModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
)
    : AbstractToolViewModel2<VascularAgeLowRiskModel>(activity, model, resultBarModel, fragmentManager) {
    init {
        // Runs once at construction with the tool id, so the bar starts matching the model's
        // current answers.
        onAnswerChanged(model.toolId)
    }
    override fun onAnswerChanged(questionID: String) {
        controlRadioGroup(questionID)
        model.calculate()
        if (model.allQuestionsAnswered()) {
            // This entry's title and subtitle serve as format patterns, receiving vascular age and
            // score risk under the default locale.
            resultBarModel!!.setResultFromID("result")
            resultBarModel!!.let { it.title = java.lang.String.format(Locale.getDefault(), it.title, model.calculateVascularAge())}
            resultBarModel!!.let { it.subtitle = java.lang.String.format(Locale.getDefault(), it.subtitle!!, model.calculateScoreRisk())}
        } else {
            resultBarModel!!.setResultFromID("none")
        }
    }
}
