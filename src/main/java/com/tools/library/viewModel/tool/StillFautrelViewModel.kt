/*
 * Computes a positive or negative diagnosis for a tool whose model decides whether stills criteria
 * are met. On construction and on every answer change, it runs model.calculate() and then selects
 * the result bar entry by the string ID "positive" or "negative". The override never calls super,
 * so this recalculation is the whole of its answer handling.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.StillFautrelModel

import androidx.appcompat.app.AppCompatActivity

/**
 * This tools overrides onAnswerChanged to calculate the result whenever an answer is changed.
 */
class StillFautrelViewModel(
    activity: AppCompatActivity,
    model: StillFautrelModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<StillFautrelModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // The tool ID is passed only to trigger an initial calculation, and this override ignores
        // the argument. The result bar therefore shows a diagnosis before any answer is changed.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        fun setDiagnosis() {
            if (model.hasStills()) {
                resultBarModel?.setResultFromID("positive")
            } else {
                resultBarModel?.setResultFromID("negative")
            }
        }

        // Calculation has to run first, because hasStills() reads the result that calculate()
        // leaves in the model.
        model.calculate()

        setDiagnosis()
    }

    /**
     * These lifecycle callbacks, like the four that follow, do nothing in this tool.
     */
    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
