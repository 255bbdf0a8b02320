/*
 * Recalculates the model on each answer change, and once from init. It writes the score to the
 * result bar or, when there is no usable score, a score of "0" with result 0.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.GfrCdkMdrdModel

class GfrCdkMdrdViewModel(activity: AppCompatActivity,
                          model: GfrCdkMdrdModel,
                          resultBarModel: ResultBarModel?,
                          fragmentManager: FragmentManager?) : AbstractToolViewModel2<GfrCdkMdrdModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()

        // A score of -1 means the result could not be calculated
        if(model.score == null || model.score == -1.0 || resultBarModel == null) {
            // With a null result bar both branches do nothing, because every update goes through a
            // safe call.
            resultBarModel?.setScore("0")
            resultBarModel?.setResult(0)
        }
        else {
            resultBarModel?.setScore(model.score!!)
        }
    }

}
