/*
 * Runs a tool through Rhino: construction opens a Rhino context and a standard global scope, calls
 * initJavaScript with the activity, and then evaluates once with an empty question id. Each answer
 * change reruns the script and then applies three follow-up steps in a fixed order. onDestroy
 * releases the context.
 */
package com.tools.library.viewModel.javascript

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.JavaScriptCoreModel
import com.tools.library.viewModel.tool.AbstractToolViewModel2

import androidx.appcompat.app.AppCompatActivity

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class JavaScriptCoreViewModel(
    activity: AppCompatActivity,
    model: JavaScriptCoreModel,
    partner: ResultBarModel?,
    fragment: FragmentManager?
) : AbstractToolViewModel2<JavaScriptCoreModel>(activity, model, partner, fragment), IJavaScriptable {
    // Rhino JS
    override var rhinoJSContext: Context
    override var globalScope: Scriptable

    /**
     * The context and scope must exist before initJavaScript runs, because the first
     * onAnswerChanged call depends on both.
     */
    init {
        rhinoJSContext = Context.enter()
        globalScope = rhinoJSContext.initStandardObjects()
        initJavaScript(activity)
        onAnswerChanged("")
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Leaves the Rhino context entered in init; Rhino contexts are bound to a thread, so this
        // must run on the thread that entered it.
        Context.exit();
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onAnswerChanged(questionID: String) {
        // The script runs first, so the three steps that follow, each given the same question id,
        // act on its results.
        runJavaScript(questionID)
        controlRadioGroup(questionID)
        checkArrayVisiblilityDifference(questionID)
        switchSameUnits(questionID)
    }
}
