/*
 * Shows whether the classification criteria are met. Each answer change recalculates the model,
 * updates which items are visible and then sets the result bar to one of two results. The init
 * block runs this same path once with the tool id, so the result bar is filled before any answer
 * is given.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.IgG4RDModel
import androidx.appcompat.app.AppCompatActivity

class IgG4RDViewModel(activity: AppCompatActivity, model: IgG4RDModel, resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?) :
    AbstractToolViewModel2<IgG4RDModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        // Visibility is checked after calculate, so it sees the updated model state; with a null
        // result bar, only the recalculation and the visibility update happen.
        checkArrayVisiblilityDifference(questionID)
        if (model.isCriteriaMet()) {
            resultBarModel?.setResultFromID("criteriaMet")
        }
        else {
            resultBarModel?.setResultFromID("criteriaNotMet")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

}
