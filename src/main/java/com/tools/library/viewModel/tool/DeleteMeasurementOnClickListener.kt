/*
 * Click handler for the PSA doubling-time tool: deletes a measurement from the model, then calls
 * onAnswerChanged on the add-measurement action item.
 */
package com.tools.library.viewModel.tool

import android.view.View
import com.tools.library.data.model.tool.PsaDoublingTimeModel
import com.tools.library.viewModel.item.ActionItemViewModel

internal class DeleteMeasurementOnClickListener(
    private val model: PsaDoublingTimeModel,
    private val addMeasurement: ActionItemViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        model.deleteMeasurement()
        addMeasurement.onAnswerChanged()
    }
}
