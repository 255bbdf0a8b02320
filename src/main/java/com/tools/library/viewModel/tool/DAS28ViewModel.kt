/*
 * Follows the same flow as the DAPSA view model but with DAS28 limits. On construction and on each
 * answer change, the model is recalculated and visibility is rechecked. The result bar then gets a
 * band ID and the formatted score.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.DAS28Model
import com.tools.library.utils.Formatters

import androidx.appcompat.app.AppCompatActivity

class DAS28ViewModel(activity: AppCompatActivity, model: DAS28Model, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) : AbstractToolViewModel2<DAS28Model>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Passes the tool ID as the question ID, so the first calculation runs without a real
        // answer.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)

        // The first true branch wins, so each band includes its upper limit: 2.6 is remission, 2.7
        // is low, 5.1 is moderate and 5.2 is high. A score of -1 or below gives answerAll.
        when {
            (model.score.toDouble() <= -1.0) -> resultBarModel?.setResultFromID("answerAll")
            (model.score.toDouble() <= 2.6) -> resultBarModel?.setResultFromID("remission")
            (model.score.toDouble() <= 3.2) -> resultBarModel?.setResultFromID("low")
            (model.score.toDouble() <= 5.1) -> resultBarModel?.setResultFromID("moderate")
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
