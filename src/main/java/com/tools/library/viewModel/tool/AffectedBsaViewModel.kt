/*
 * Keeps an affected body surface area tool in step with its answers. On each answer change it
 * recalculates the model and lets the base class adjust item visibility. When the changed question
 * is "age", it also clears all eight region answers. The four child-region and four adult-region
 * number questions are looked up once from the base class's item map at construction and kept for
 * that reset.
 */
package com.tools.library.viewModel.tool

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.tool.AffectedBSAModel
import com.tools.library.viewModel.question.NumberQuestionViewModel

class AffectedBsaViewModel(activity: AppCompatActivity,
                     model: AffectedBSAModel,
                     resultBarModel: ResultBarModel?,
                     fragmentManager: FragmentManager?) : AbstractToolViewModel2<AffectedBSAModel>(activity, model, resultBarModel, fragmentManager) {

    /**
     * The child-region fields here and the adult-region fields below must exist in
     * itemViewModelsHashMap under these exact keys; a missing key or another item type makes the
     * cast in init throw.
     */
    private var headKids: NumberQuestionViewModel
    private var armsKids: NumberQuestionViewModel
    private var trunkKids: NumberQuestionViewModel
    private var legsKids: NumberQuestionViewModel

    private var head: NumberQuestionViewModel
    private var arms: NumberQuestionViewModel
    private var trunk: NumberQuestionViewModel
    private var legs: NumberQuestionViewModel

    init {
        headKids = itemViewModelsHashMap["headKids"] as NumberQuestionViewModel
        armsKids = itemViewModelsHashMap["armsKids"] as NumberQuestionViewModel
        trunkKids = itemViewModelsHashMap["trunkKids"] as NumberQuestionViewModel
        legsKids = itemViewModelsHashMap["legsKids"] as NumberQuestionViewModel
        head = itemViewModelsHashMap["head"] as NumberQuestionViewModel
        arms = itemViewModelsHashMap["arms"] as NumberQuestionViewModel
        trunk = itemViewModelsHashMap["trunk"] as NumberQuestionViewModel
        legs = itemViewModelsHashMap["legs"] as NumberQuestionViewModel
    }

    override fun onAnswerChanged(questionID: String) {
        model.calculate()

        checkArrayVisiblilityDifference(questionID)

        // A change of age switches between the child and adult regions, so all answers are reset
        when(questionID){
            "age" -> {
                // Both the child and the adult sets are cleared, whichever one was shown before,
                // so no answer from the other age group is left behind.
                headKids.setAnswer(null)
                armsKids.setAnswer(null)
                trunkKids.setAnswer(null)
                legsKids.setAnswer(null)
                head.setAnswer(null)
                arms.setAnswer(null)
                trunk.setAnswer(null)
                legs.setAnswer(null)
            }
        }
    }
}
