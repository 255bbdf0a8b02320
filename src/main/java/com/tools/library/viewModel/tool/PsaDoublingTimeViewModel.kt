/*
 * Manages a list of PSA measurements that are entered one at a time through a date question and a
 * PSA value question. The init block wires the add button, which stores a measurement only when
 * both inputs are answered and then clears them. It also wires the delete button, which is handled
 * by DeleteMeasurementOnClickListener. Answer changes update the add button's visibility and array
 * visibility instead of running the base handler.
 */
package com.tools.library.viewModel.tool

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.PsaDoublingTimeModel
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.question.DateQuestionViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel

class PsaDoublingTimeViewModel internal constructor(
    activity: AppCompatActivity, model: PsaDoublingTimeModel,
    resultBarModel: ResultBarModel?, fragmentManager: FragmentManager?
) : AbstractToolViewModel2<PsaDoublingTimeModel>(activity, model, resultBarModel, fragmentManager) {

    init {
        val addMeasurement =
            itemViewModelsHashMap["addMeasurement"] as ActionItemViewModel
        addMeasurement.actionItemClickListener = (object : View.OnClickListener {
            override fun onClick(v: View) {
                // If either input is unanswered, the click does nothing.
                if (model.date.isAnswered && model.psaValue.isAnswered) {
                    model.addMeasurement()

                    // Resets both inputs once the measurement is added, so the next entry starts
                    // blank.
                    clearQuestions()

                    addMeasurement.onAnswerChanged()
                }
            }
        })
        (itemViewModelsHashMap["deleteMeasurement"] as ActionItemViewModel)
            .actionItemClickListener = (
                DeleteMeasurementOnClickListener(
                    model,
                    addMeasurement
                )
            )
    }

    /**
     * Clears the inputs through their view models, passing null, rather than through the model
     * directly. Both casts throw if the keys are missing.
     */
    fun clearQuestions() {
        val dateModel = itemViewModelsHashMap["date"] as DateQuestionViewModel
        val psaValueModel = itemViewModelsHashMap["psaValue"] as NumberQuestionViewModel
        dateModel.setLocalDateTime(null)
        psaValueModel.setAnswer(null)
    }

    override fun onAnswerChanged(questionID: String) {
        // No calculate call happens here; the handler only updates visibility.
        model.setAddMeasurementVisibility()
        checkArrayVisiblilityDifference(questionID)
    }
}
