/*
 * Computes a diagnosis for a tool whose model decides whether stills criteria are met. It then
 * selects the result bar entry by index: 1 when hasStills() is true, 0 otherwise. The same
 * recalculation runs once at construction and again on every answer change. Super is never called
 * from the override.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.StillYamaguchiModel

import androidx.appcompat.app.AppCompatActivity

/**
* This tools overrides onAnswerChanged to calculate the result whenever an answer is changed.
*/
class StillYamaguchiViewModel(
    activity: AppCompatActivity,
    model: StillYamaguchiModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<StillYamaguchiModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // The tool ID is passed only to trigger an initial calculation, and this override ignores
        // the argument.
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        fun setDiagnosis() {
            if (model.hasStills()) {
                // The result is chosen by position in the result bar's list rather than by ID. The
                // positive entry is therefore expected at index 1 and the negative one at index 0.
                resultBarModel?.setResult(1)
            } else {
                resultBarModel?.setResult(0)
            }
        }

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
