/*
 * Maps the computed DAPSA score to one of five result-bar bands and shows the formatted score.
 * Construction runs the same path once, so the bar is filled before any answer changes. Each later
 * answer change recalculates the model first, then rechecks visibility, then updates the bar.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.DAPSAModel
import com.tools.library.utils.Formatters

import androidx.appcompat.app.AppCompatActivity

class DAPSAViewModel(activity: AppCompatActivity, model: DAPSAModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<DAPSAModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Passes the tool ID as the question ID, so the first calculation runs without a real
        // answer.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)

        // Branches are tried top to bottom, so each band covers the range above the previous limit
        // up to and including its own limit. A score of 4.0 gives remission, 10.5 gives low and
        // 28.1 gives high. A score of -1 or below gives answerAll.
        when {
            (model.score.toDouble() <= -1.0) -> resultBarModel?.setResultFromID("answerAll")
            (model.score.toDouble() <= 4.0) -> resultBarModel?.setResultFromID("remission")
            (model.score.toDouble() <= 14.0) -> resultBarModel?.setResultFromID("low")
            (model.score.toDouble() <= 28.0) -> resultBarModel?.setResultFromID("medium")
            else -> resultBarModel?.setResultFromID("high")
        }
        resultBarModel?.setScore(Formatters.formatDecimal(model.score.toDouble()))
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
