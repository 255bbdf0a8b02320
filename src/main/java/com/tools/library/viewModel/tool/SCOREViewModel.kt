/*
 * Shows the SCORE result in the result bar as a percentage. It recomputes on every answer change,
 * and once during construction with the tool id passed as the question id.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.utils.ColorUtil
import java.util.Locale

class SCOREViewModel(activity: AppCompatActivity,
                     model: AbstractToolModel,
                     resultBarModel: ResultBarModel?,
                     fragmentManager: FragmentManager?) : AbstractToolViewModel2<AbstractToolModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        // The radio group is adjusted before calculate runs, so the score uses the adjusted
        // answers.
        controlRadioGroup(questionID)

        model.calculate()
        // At -100 or below, the bar shows an en dash at the gray level. Otherwise the score is
        // truncated and formatted, so 4.8 gives "4%".
        if (model.score <= -100) {
            // Throws if the view model was built without a result bar.
            resultBarModel!!.activityLevel = ColorUtil.GRAY.name
            resultBarModel?.setScore("\u2013")
        } else {
            resultBarModel!!.setScore(model.score)
            resultBarModel?.setScore(String.format(Locale.getDefault(), "%d%%", model.score.toInt()))
        }
    }
}
