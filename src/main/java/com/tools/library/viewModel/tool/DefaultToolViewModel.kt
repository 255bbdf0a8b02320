/*
 * Provides a tool view model for any AbstractToolModel that adds nothing to
 * AbstractToolViewModel2. It has no onAnswerChanged override and no init step, and all its
 * lifecycle callbacks are empty.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.AbstractToolModel

import androidx.appcompat.app.AppCompatActivity

class DefaultToolViewModel(
        activity: AppCompatActivity,
        model: AbstractToolModel,
        resultBarModel: ResultBarModel?,
        fragmentManager: FragmentManager?
) : AbstractToolViewModel2<AbstractToolModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * No lifecycle event triggers any work in this class.
     */
    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
