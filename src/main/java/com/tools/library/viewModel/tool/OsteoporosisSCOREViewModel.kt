package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.Result
import com.tools.library.data.model.tool.OsteoporosisSCOREModel
import com.tools.library.utils.StringUtil
import androidx.appcompat.app.AppCompatActivity

class OsteoporosisSCOREViewModel(
    activity: AppCompatActivity,
    model: OsteoporosisSCOREModel,
    resultBarModel: ResultBarModel?,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<OsteoporosisSCOREModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * The question id is ignored, and the whole score is recomputed on every change.
     */
    override fun onAnswerChanged(questionID: String) {
        model.calculate()
        if (model.areAllQuestionsAnswered()) {
            // Looping through all results to find the one with the desired score calculation.
            for (result: Result in resultBarModel!!.results) {
                if (result.pointsFrom <= model.score.toDouble()) {
                    resultBarModel.setResult(result)
                    // The score is shown with no decimal places.
                    resultBarModel.setScore(StringUtil.formatDecimal(model.score.toDouble(), 0))
                }
            }
        } else {
            resultBarModel!!.setResultFromID("answerAll")
        }
    }

    /**
     * This init block comes after the override in the class, but still runs during construction.
     * The tool id is passed only because a value is required; it is ignored.
     */
    init {
        val id = model.toolId
        this.onAnswerChanged(id)
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }


}
