package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.ToolFrameworkTestModel

/**
 * View model of the tool framework's test tool: the base view model's list and result bar, with no work of its own on
 * lifecycle events.
 */
class ToolFrameworkTestViewModel(
    activity: AppCompatActivity,
    model: ToolFrameworkTestModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<ToolFrameworkTestModel>(activity, model, resultBarModel, fragmentManager) {

    override fun onStart(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
