package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.ToolFrameworkNumberModel

/**
 * View model of the tool framework's number test tools: the base view model's list and result bar, with no work of its own on
 * lifecycle events.
 */
class ToolFrameworkNumberViewModel(
    activity: AppCompatActivity,
    model: ToolFrameworkNumberModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<ToolFrameworkNumberModel>(activity, model, resultBarModel, fragmentManager) {

    override fun onStart(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
