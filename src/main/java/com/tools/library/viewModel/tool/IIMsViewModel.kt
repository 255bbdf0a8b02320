/*
 * Updates the result bar of the IIMs tool from IIMsModel. Each answer change recalculates and
 * shows the score, then picks a result row from a threshold table chosen by the muscle biopsy
 * answer. Finally it fills that row's subtitle with the model's probability and subgroup.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.Result
import com.tools.library.data.model.tool.IIMsModel
import com.tools.library.network.entity.ToolID
import com.tools.library.utils.StringUtil
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class IIMsViewModel(activity: AppCompatActivity,
                    model: IIMsModel,
                    resultBarModel: ResultBarModel?,
                    fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<IIMsModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Passes the tool id as the question id so the first calculation runs at construction.
        onAnswerChanged(ToolID.IIMs.id)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        resultBarModel!!.setScore(StringUtil.formatDecimal(model.score.toDouble()))

        val answerIndex = if (model.muscleBiopsy.isPositive) 1 else 0
        val probability = model.iimProbability()
        val subgroup = model.iimSubgroup()

        // The threshold row is chosen by the muscle biopsy answer: 1 (with biopsy) for yes, 0 for no.
        val array: Array<Double> = IIMsModel.resultRange[answerIndex]

        // The loop does not stop at the first match, so the last threshold the rounded score
        // reaches wins. For an ascending row such as 0.0, 5.5, 7.5 and a score of 6.0, result 0 is
        // set and then result 1, which stays. A score below every threshold leaves the previous
        // result and subtitle in place.
        for (i in array.indices) {
            val startValue = array[i]

            if (StringUtil.roundDecimal(model.score.toDouble(), 1) >= startValue) {
                resultBarModel.setResult(i)

                val result: Result = resultBarModel.getResultFromID(resultBarModel.id)!!
                val probabilityString: String = String.format(
                    Locale.getDefault(), result.subtitle!!, probability, subgroup
                )

                resultBarModel.subtitle = probabilityString
            }
        }

        checkArrayVisiblilityDifference(questionID)
    }
}
