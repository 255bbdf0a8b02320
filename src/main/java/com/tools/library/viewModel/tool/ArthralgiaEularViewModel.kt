/*
 * Recalculates the model on each answer change and pushes a score to the optional result bar.
 * Whole scores 1 to 4 become fixed table values, and any other score becomes 100 or 0.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.DefaultToolModel

import androidx.appcompat.app.AppCompatActivity

class ArthralgiaEularViewModel(activity: AppCompatActivity,
                               model: DefaultToolModel,
                               resultBarModel: ResultBarModel?,
                               fragmentManager: FragmentManager?) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Runs one calculation at construction so the result bar shows a value before any answer
        // changes.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        resultBarModel?.setScore(getScore())
    }

    // Maps the model's score to the value shown in the result bar.
    fun getScore() : Double {
        return when (model.score) {
            1.toDouble() -> 14.1
            2.toDouble() -> 53.8
            3.toDouble() -> 74.4
            4.toDouble() -> 93.6
            else -> {
                // Scores above 4 give 100, and every other unmatched score gives 0. For example,
                // 0, -1 and 2.5 all give 0.
                if (model.score.toDouble() > 4.toDouble()) 100.toDouble() else 0.toDouble()
            }
        }
    }

}
