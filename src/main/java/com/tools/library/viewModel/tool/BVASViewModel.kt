/*
 * Recalculates the model on each answer change and runs the visibility check for the changed
 * question. It then sets the result bar's entry to PERSISITENT or WORSE according to the model's
 * isPersistent flag, and shows the score as a formatted decimal.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.BVASModel
import com.tools.library.utils.Formatters

import androidx.appcompat.app.AppCompatActivity

class BVASViewModel(activity: AppCompatActivity,
                    model: BVASModel,
                    resultBarModel: ResultBarModel?,
                    fragmentManager: FragmentManager?) : AbstractToolViewModel2<BVASModel>(activity, model, resultBarModel, fragmentManager) {

    companion object {
        const val PERSISITENT = "persistent"
        const val WORSE = "worse"
    }

    init {
        // Primes the result bar from the model's initial state at construction.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        if (model.isPersistent) { resultBarModel?.setResultFromID(PERSISITENT) }
        else { resultBarModel?.setResultFromID(WORSE)}
        resultBarModel?.setScore(Formatters.formatDecimal(model.score.toDouble()))
    }

}
