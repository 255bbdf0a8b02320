/*
 * Recomputes the body mass index model on each answer change and pushes the outcome into the
 * result bar; init runs this once so the bar is filled before any answer.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.BMIModel

class BMIViewModel(activity: AppCompatActivity,
                   model: BMIModel,
                   resultBarModel: ResultBarModel?,
                   fragmentManager: FragmentManager?) : AbstractToolViewModel2<BMIModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        // Until both height and weight are answered, the bar falls back to the "bmi" result and
        // shows its display format instead of a number.
        if (model.getNumber("height").isAnswered && model.getNumber("weight").isAnswered) {
            resultBarModel!!.setScore(model.score.toDouble())
        } else {
            resultBarModel!!.setResultFromID("bmi")
            resultBarModel.setScore(resultBarModel.displayFormat)
        }
    }

}
