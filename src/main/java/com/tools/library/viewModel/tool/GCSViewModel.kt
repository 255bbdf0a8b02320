/*
 * Recalculates a three-part scored tool after each answer change. It shows the score and fills the
 * result bar's title with the eye, verbal and motor dropdown values; init runs this once at start.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.Formatters

import java.util.Locale

class GCSViewModel(activity: AppCompatActivity,
                   model: DefaultToolModel,
                   resultBarModel: ResultBarModel?,
                   fragmentManager: FragmentManager?) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    companion object {

        const val EYE = "eye"
        const val VERBAL = "verbal"
        const val MOTOR = "motor"

    }

    init {
        onAnswerChanged(model.toolId)
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        // Each dropdown must have a non-null value or the !! throws. The title currently held by
        // the bar is used as the format template, and the three values are passed through
        // Formatters.formatDecimal before insertion.
        resultBarModel!!.setScore(model.score.toDouble())

        // The result title is a format template filled with the eye, verbal and motor values
        resultBarModel.title = String.format(Locale.getDefault(),
                                resultBarModel.title,
                                Formatters.formatDecimal(model.getDropdown(EYE).value!!),
                                Formatters.formatDecimal(model.getDropdown(VERBAL).value!!),
                                Formatters.formatDecimal(model.getDropdown(MOTOR).value!!))
    }
}
