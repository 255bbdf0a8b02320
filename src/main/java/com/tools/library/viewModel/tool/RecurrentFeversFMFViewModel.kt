/*
 * Shows the result id that the FMF model computes on the result bar. It runs once when the object
 * is built and again whenever an answer changes. The lifecycle callbacks are empty.
 */
package com.tools.library.viewModel.tool

import com.tools.library.data.model.tool.RecurrentFeversFMFModel

class RecurrentFeversFMFViewModel(activity: androidx.appcompat.app.AppCompatActivity, model: RecurrentFeversFMFModel,
                                  resultBarModel: com.tools.library.data.model.ResultBarModel?, fragmentManager: androidx.fragment.app.FragmentManager?) :
        com.tools.library.viewModel.tool.AbstractToolViewModel2<RecurrentFeversFMFModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Shows an initial result before the user answers, using the tool id as the question id.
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
        // Every change rereads the model's single result id, whichever question changed.
        resultBarModel?.setResultFromID(model.getResultId())
    }
}
