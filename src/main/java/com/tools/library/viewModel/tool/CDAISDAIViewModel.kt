/*
 * Recalculates the model on each answer change and runs the visibility check. It then picks a
 * result-bar category by score, using the CDAI thresholds when the activity answer is "cdai" and
 * the SDAI thresholds otherwise.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.CDAISDAIModel
import com.tools.library.utils.Formatters

import androidx.appcompat.app.AppCompatActivity

class CDAISDAIViewModel(activity: AppCompatActivity,
                        model: CDAISDAIModel,
                        resultBarModel: ResultBarModel?,
                        fragmentManager: FragmentManager?) : AbstractToolViewModel2<CDAISDAIModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        checkArrayVisiblilityDifference(questionID)
        // A score of -1 or lower gives "answerAll" instead of a category, and the formatted score
        // is still set below.
        if (model.score.toDouble() > -1) {
            if (model.activity.answerId == "cdai") {
                   // Branches are tried from the top, so each bound is inclusive: 2.8 gives
                   // "remission", 10 gives "low", 10.1 gives "medium" and 22.5 gives "high".
                   when {
                    (model.score.toDouble() <= 2.8) -> resultBarModel?.setResultFromID("remission")
                    (model.score.toDouble() <= 10) -> resultBarModel?.setResultFromID("low")
                    (model.score.toDouble() <= 22) -> resultBarModel?.setResultFromID("medium")
                    else -> resultBarModel?.setResultFromID("high")
                }
            } else {
                // Any activity answer other than "cdai" lands here. For example, 3.3 gives
                // "remissionSDAI", 11.5 gives "mediumSDAI" and 26.5 gives "highSDAI".
                when {
                    (model.score.toDouble() <= 3.3) -> resultBarModel?.setResultFromID("remissionSDAI")
                    (model.score.toDouble() <= 11) -> resultBarModel?.setResultFromID("lowSDAI")
                    (model.score.toDouble() <= 26) -> resultBarModel?.setResultFromID("mediumSDAI")
                    else -> resultBarModel?.setResultFromID("highSDAI")
                }
            }
        }
        else {resultBarModel?.setResultFromID("answerAll")}
        resultBarModel?.setScore(Formatters.formatDecimal(model.score.toDouble()))
    }
}
