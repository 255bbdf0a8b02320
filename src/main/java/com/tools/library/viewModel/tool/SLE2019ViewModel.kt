/*
 * Runs the SLE 2019 classification tool. Each answer change recalculates the model, passes the
 * question ID to checkArrayVisiblilityDifference, and shows the score and a classified or
 * not-classified result ID on the optional result bar. init runs the same update with the tool ID,
 * so the bar is filled before any answer.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.SLE2019Model
import androidx.appcompat.app.AppCompatActivity

class SLE2019ViewModel(
    activity: AppCompatActivity,
    model: SLE2019Model,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?) : AbstractToolViewModel2<SLE2019Model>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    /**
     * Replaces the base implementation without calling super. If resultBarModel is null, only the
     * model and the visibility check are updated.
     */
    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)

        resultBarModel?.setScore(model.score.toDouble())
        if (model.classifiesAsSLE()) {
            resultBarModel?.setResultFromID("classifiedSLE")
        } else {
            resultBarModel?.setResultFromID("notClassifiedSLE")
        }
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
