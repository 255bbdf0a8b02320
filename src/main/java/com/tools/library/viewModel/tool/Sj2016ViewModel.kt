/*
 * Runs the Sj2016 tool. init and each answer change recalculate the model, pick a result ID for
 * the optional result bar from model.result, and set the bar's score formatted with
 * Formatters.formatDecimal. The companion constants are those result IDs.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.Sj2016Model
import com.tools.library.utils.Formatters
import androidx.appcompat.app.AppCompatActivity

class Sj2016ViewModel(
    activity: AppCompatActivity,
    model: Sj2016Model,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?) : AbstractToolViewModel2<Sj2016Model>(activity, model, resultBarModel, fragmentManager) {

    companion object {
        const val SS = "ss"
        const val NOT_SS = "notSS"
        const val NO_INCLUSION = "noInclusion"
        const val EXCLUSION = "exclusion"
    }

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()

        // A result of 0 shows SS. For 1, a failed inclusion check takes precedence: with inclusion
        // unsatisfied and an exclusion present, the bar shows NO_INCLUSION, not EXCLUSION. Any
        // other value leaves the displayed result ID unchanged, while the score is still updated.
        when (model.result) {
            0 ->  resultBarModel?.setResultFromID(SS)
            1 ->
                if (!model.isInclusionSatisfied) {
                    resultBarModel?.setResultFromID(NO_INCLUSION)
                } else if (model.isExclusionPresent) {
                    resultBarModel?.setResultFromID(EXCLUSION)
                } else {
                    resultBarModel?.setResultFromID(NOT_SS)
                }
        }

        resultBarModel?.setScore(Formatters.formatDecimal(model.score.toDouble()))
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
