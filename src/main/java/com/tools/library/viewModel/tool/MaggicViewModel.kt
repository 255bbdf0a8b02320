/*
 * Shows the model's score in the result bar after each answer change, recalculating and refreshing
 * visibility first. Until every question is answered, the numeric score is replaced by "-". The
 * init block runs this once with the tool id.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.MaggicModel
import androidx.appcompat.app.AppCompatActivity

class MaggicViewModel(activity: AppCompatActivity, model: MaggicModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) :
    AbstractToolViewModel2<MaggicModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        // The numeric score is always set first and then overwritten with "-" while answers are
        // incomplete, so a partial score is never left showing.
        resultBarModel?.setScore(model.score.toDouble())
        if (!model.areAllQuestionsAnswered) {
            resultBarModel?.setScore("-")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
