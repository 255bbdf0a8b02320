/*
 * Computes the classification and writes it to the result bar, with a title built from the model's
 * formatting values. Each answer change recalculates, picks the result by its id, fills the title
 * template and then updates which items are visible. The init block runs this once with the tool
 * id.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.LCTNMClassificationModel
import com.tools.library.network.entity.ToolID
import androidx.appcompat.app.AppCompatActivity

class LCTNMClassificationViewModel(
    activity: AppCompatActivity,
    model: LCTNMClassificationModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<LCTNMClassificationModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(ToolID.LCTNMClassification.id)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        // Throws if the result bar is null or has no result for the model's id, so every id the
        // model returns must exist in the result bar.
        val result = resultBarModel?.getResultFromID(model.getResultId())!!
        val resultTextsArray = model.getFormattingArray()

        resultBarModel.setResult(result)
        // The result title is a format template that takes three values, so the formatting array
        // must hold at least three; it is set after setResult, which makes the filled text the
        // last title written.
        resultBarModel.title = String.format(result.title, resultTextsArray[0], resultTextsArray[1], resultTextsArray[2])
        checkArrayVisiblilityDifference(questionID)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

}
