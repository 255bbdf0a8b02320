/*
 * Turns the model's computed score and two positive flags into one result id and an optional
 * formatted score on the result bar. The decision logic in onAnswerChanged runs once at
 * construction and again on each answer change. The lifecycle callbacks do nothing.
 */
package com.tools.library.viewModel.tool

import com.tools.library.data.model.tool.PolymyalgiaRheumaticaModel

class PolymyalgiaRheumaticaViewModel(activity: androidx.appcompat.app.AppCompatActivity, model: PolymyalgiaRheumaticaModel,
                                     resultBarModel: com.tools.library.data.model.ResultBarModel?, fragmentManager: androidx.fragment.app.FragmentManager?) :
        com.tools.library.viewModel.tool.AbstractToolViewModel2<PolymyalgiaRheumaticaModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Fills the result bar at construction, before any answer is given, passing the tool id in
        // the question-id slot.
        onAnswerChanged(model.toolId)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {

    }

    override fun onAnswerChanged(questionID: String) {
        // Recalculate first, because the criterion, ultrasound and score checks below all read
        // values that calculate() refreshes.
        model.calculate()

        if (model.criterion.isPositive) {
            if (model.ultrasound.isPositive) {
                // With ultrasound the cut-off is 5.0 and without it 4.0. A score of 4.5 therefore
                // gives NOT_PSPA_ULTRASOUND here but PSPA in the branch below.
                if (model.score.toDouble() >= 5.0) {
                    resultBarModel?.setResultFromID(PolymyalgiaRheumaticaModel.PSPA_ULTRASOUND)
                } else {
                    resultBarModel?.setResultFromID(PolymyalgiaRheumaticaModel.NOT_PSPA_ULTRASOUND)
                }
            } else {
                if (model.score.toDouble() >= 4.0) {
                    resultBarModel?.setResultFromID(PolymyalgiaRheumaticaModel.PSPA)
                } else {
                    resultBarModel?.setResultFromID(PolymyalgiaRheumaticaModel.NOT_PSPA)
                }
            }

            resultBarModel?.setScore(com.tools.library.utils.Formatters.formatDecimal(model.score.toDouble()))
        } else {
            resultBarModel?.setResultFromID(PolymyalgiaRheumaticaModel.CRITERION_NOT_SATISFIED)

            // A null score clears any number left over from an earlier run where the criterion
            // held.
            resultBarModel?.setScore(null)
        }

        checkArrayVisiblilityDifference(questionID)
    }
}
