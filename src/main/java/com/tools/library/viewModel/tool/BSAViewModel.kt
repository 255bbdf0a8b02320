/*
 * Recomputes the body surface area model after every answer change and shows either the score or
 * an empty result in the result bar; init runs this once to fill the bar at start.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.BSAModel

class BSAViewModel(activity: AppCompatActivity,
                   model: BSAModel,
                   resultBarModel: ResultBarModel?,
                   fragmentManager: FragmentManager?) : AbstractToolViewModel2<BSAModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()

        // Both inputs are needed; otherwise the "empty" result's display format is shown.
        if (model.height.isAnswered && model.weight.isAnswered) {
            resultBarModel!!.setScore(model.score.toDouble())
        } else {
            resultBarModel!!.setResultFromID("empty")
            resultBarModel.setScore(resultBarModel.displayFormat)
        }

    }

}
