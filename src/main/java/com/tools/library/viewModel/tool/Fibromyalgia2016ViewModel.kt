/*
 * Maps the 2016 fibromyalgia model's outcome onto the result bar. Each answer change recalculates
 * the model, selects a result by its result code and fills the chosen subtitle with the formatted
 * score.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.Fibromyalgia2016Model
import com.tools.library.utils.Formatters
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class Fibromyalgia2016ViewModel(activity: AppCompatActivity,
                                model: Fibromyalgia2016Model,
                                resultBarModel: ResultBarModel?,
                                fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<Fibromyalgia2016Model>(activity, model, resultBarModel, fragmentManager) {

    init {
        // Runs once at construction so the result bar shows a result before any answer changes.
        onAnswerChanged(model.toolId)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onAnswerChanged(questionID: String) {
        this.model.calculate()

        // Result 0 picks the "fibro" entry and 1 picks "notFibro"; any other code leaves the
        // current result selected.
        when (this.model.result) {
            0 -> this.resultBarModel?.setResultFromID(
                CLASSIFIED_AS_FIBROMYALGIA
            )
            1 -> this.resultBarModel?.setResultFromID(
                NOT_CLASSIFIED_AS_FIBROMYALGIA
            )
        }

        // Uses the current subtitle as the format template for the score, formatted in the default
        // locale. The result bar must be non-null here.
        this.resultBarModel!!.subtitle =
            String.format(Locale.getDefault(), this.resultBarModel?.subtitle!!,
            Formatters.formatDecimal(this.model.score.toDouble()))
    }

    companion object {
        const val CLASSIFIED_AS_FIBROMYALGIA = "fibro"
        const val NOT_CLASSIFIED_AS_FIBROMYALGIA = "notFibro"
    }
}
