/*
 * Recalculates a scored tool on each answer change, updates item visibility and writes the score
 * to the result bar. For scores of 0 and 1 it then picks the result index using the sex answer.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.tool.DefaultToolModel

class CHA2DS2ViewModel(activity: AppCompatActivity,
                       model: DefaultToolModel,
                       resultBarModel: ResultBarModel?,
                       fragmentManager: FragmentManager?) : AbstractToolViewModel2<DefaultToolModel>(activity, model, resultBarModel, fragmentManager) {

    companion object {

        const val SEX = "sex"
        const val MALE = "male"
        const val FEMALE = "female"

    }

    /**
     * Looked up once at construction; its answerId is read on every change.
     */
    private val sex: SegmentedQuestion= model.getSegmented(SEX)

    override fun onAnswerChanged(questionID: String) {
        model.calculate()

        checkArrayVisiblilityDifference(questionID)

        // The score is always set first. Then a score of 0, or 1 with female, gives result 0,
        // while 1 with male gives result 1; higher scores, or 1 with no sex answered, leave the
        // result as it is here.
        resultBarModel!!.setScore(model.score.toDouble())
        // A score of 1 is read differently depending on sex
        if (model.score == 0.0 || (model.score == 1.0  && sex.answerId == FEMALE)) {
            resultBarModel.setResult(0)
        }
        else if (model.score == 1.0 && sex.answerId == MALE) {
            resultBarModel.setResult(1)
        }
    }
}
