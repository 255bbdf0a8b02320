/*
 * Drives this tool through a Rhino JavaScript context and remembers the bilirubin and albumin unit
 * choices in private shared preferences. At construction it restores the saved units, which hides
 * one question of each unit pair and selects the matching switch answer. It then sets up
 * JavaScript and runs a first update. Each answer change runs the base handling, the script and
 * the visibility check, and finally saves the unit if the change came from a switch. The context
 * entered at construction is exited in onDestroy.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.tool.JavaScriptCoreModel
import com.tools.library.network.entity.UnitType
import com.tools.library.network.entity.Units
import com.tools.library.viewModel.javascript.IJavaScriptable
import com.tools.library.viewModel.question.SegmentedQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable

class ChildPughViewModel(activity: AppCompatActivity,
                         model: JavaScriptCoreModel,
                         resultBarModel: ResultBarModel?,
                         fragmentManager: FragmentManager?
) : AbstractToolViewModel2<JavaScriptCoreModel>(activity, model, resultBarModel, fragmentManager),
IJavaScriptable {

    /**
     * Context.enter binds a Rhino context to the current thread, and it stays entered until
     * onDestroy calls Context.exit.
     */
    override var rhinoJSContext: Context = Context.enter()
    override var globalScope: Scriptable = rhinoJSContext.initStandardObjects()
    /**
     * Each lookup is cast to a non-null SegmentedQuestionViewModel, so construction throws if a
     * key is missing or maps to another type.
     */
    val bilirubinµmolL = itemViewModelsHashMap[BILIRUBIN_ΜMOLL] as SegmentedQuestionViewModel
    val bilirubinmgdL = itemViewModelsHashMap[BILIRUBIN_MGDL] as  SegmentedQuestionViewModel
    val albumingL = itemViewModelsHashMap[ALBUMIN_GL] as  SegmentedQuestionViewModel
    val albumingdL = itemViewModelsHashMap[ALBUMIN_GDL] as  SegmentedQuestionViewModel
    val bilirubinSwitch = itemViewModelsHashMap[BILIRUBIN_SWITCH] as SegmentedQuestionViewModel
    val albuminSwitch = itemViewModelsHashMap[ALBUMIN_SWITCH] as  SegmentedQuestionViewModel
    val preferences = activity.getSharedPreferences("saved_units_shared_preferences", android.content.Context.MODE_PRIVATE)

    companion object {
        const val BILIRUBIN_ΜMOLL = "bilirubin\u00b5molL"
        const val BILIRUBIN_MGDL = "bilirubinmgdL"
        const val ALBUMIN_GL = "albumingL"
        const val ALBUMIN_GDL = "albumingdL"
        const val BILIRUBIN_SWITCH = "bilirubinSwitch"
        const val ALBUMIN_SWITCH = "albuminSwitch"

        // Returns the index of the first answer whose id equals answerID, or null when no answer
        // matches.
        fun getAnswerIndexFromID(answerID: String, answers: List<Answer>): Int? {
            answers.forEachIndexed { index, answer -> if (answer.id == answerID) return index }
            return null
        }
    }

        init {
        // The question fields above are already set when this runs, because Kotlin runs property
        // initialisers and init blocks in declaration order.
        setUnit()
        initJavaScript(activity)
        // An empty question id matches neither switch, so this first pass saves no unit.
        onAnswerChanged("")
    }

    override fun onAnswerChanged(questionID: String) {
        super.onAnswerChanged(questionID)
        runJavaScript(questionID)
        checkArrayVisiblilityDifference(questionID)
        saveUnit(questionID)
    }

    // Stores the unit picked on a unit switch.
    fun saveUnit(questionID: String) {
        if (questionID == BILIRUBIN_SWITCH) {
            val unit = bilirubinSwitch.model.answerId
            // The key is the unit's id and the value is the chosen answer id, and apply writes it
            // without blocking.
            preferences.edit().putString(Units.BILIRUBIN.id, unit).apply()
        } else if (questionID == ALBUMIN_SWITCH) {
            val unit = albuminSwitch.model.answerId
            preferences.edit().putString(Units.ALBUMIN.id, unit).apply()
        }
    }

    // Restores the stored units and shows the matching questions.
    fun setUnit() {
        if (preferences.contains(Units.BILIRUBIN.id)) {
            val unit = preferences.getString(Units.BILIRUBIN.id, null)!!
            // Any stored value other than μmolL shows the bilirubinmgdL question instead.
            if (unit == UnitType.μmolL.value) {
                bilirubinµmolL.model.setIsHidden(false)
                bilirubinmgdL.model.setIsHidden(true)
            } else {
                bilirubinµmolL.model.setIsHidden(true)
                bilirubinmgdL.model.setIsHidden(false)
            }
            // The stored answer id has to still exist in the switch's answers, otherwise the !!
            // throws.
            val index = getAnswerIndexFromID(unit, (bilirubinSwitch.model as SegmentedQuestion).answerArray)!!
            bilirubinSwitch.setAnswer(index.toDouble())
        }
        if (preferences.contains(Units.ALBUMIN.id)) {
            val unit = preferences.getString(Units.ALBUMIN.id, null)!!
            if (unit == UnitType.gL.value) {
                albumingL.model.setIsHidden(false)
                albumingdL.model.setIsHidden(true)
            } else {
                albumingL.model.setIsHidden(true)
                albumingdL.model.setIsHidden(false)
            }
            val index = getAnswerIndexFromID(unit, (albuminSwitch.model as SegmentedQuestion).answerArray)!!
            albuminSwitch.setAnswer(index.toDouble())
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Leaves the Rhino context entered when this view model was built.
        Context.exit()
    }
}
