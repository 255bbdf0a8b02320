/*
 * Scores a practice exercise in which six answers about trunk, arms and legs are compared with the
 * expected indices in model.correctAnswers. Only once every question is answered does
 * updateResultBar set the score to the count of correct answers and write the user's score and the
 * reference score into the result bar title and subtitle. It then formats one result item per
 * answer plus a summary item. Result items are found by key in the flattened score sections, and
 * the index passed with each answer fixes its position in correctAnswers.
 */
package com.tools.library.viewModel.tool

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.question.interfaces.IAnswerable
import com.tools.library.data.model.tool.EyeballPasiModel2
import com.tools.library.utils.Formatters
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class EyeballPasiViewModel2(
        activity: AppCompatActivity, toolModel: EyeballPasiModel2,
        toolResultBarModel: ResultBarModel?, fragmentManager: FragmentManager?)
    : AbstractToolViewModel2<EyeballPasiModel2>(activity, toolModel, toolResultBarModel, fragmentManager) {
    /**
     * Both templates stay null until the result bar is first filled in.
     */
    private var titleTemplate: String? = null
    private var subtitleTemplate: String? = null
    // Marks the result green when the given answer matches the expected one, red otherwise.
    private fun formatResultQuestion(resultItem: ResultItemModel, question: IAnswerable, index: Int) {
        // A null answerIndex counts as wrong. For example, with correctAnswers[2] = 3, an
        // arms-area answerIndex of 3 gives green and 1 gives red.
        val answerIndex = question.answerIndex
        if ((answerIndex != null) && (answerIndex == model.correctAnswers[index])) {
            resultItem.resultImage = "ActivityLevelGreen"
        } else {
            resultItem.resultImage = "ActivityLevelRed"
        }
        // The expected title is read from answerArray at the expected index. The template receives
        // it first and the selected title second, and answerTitle!! throws if nothing is selected.
        val correctAnswerTitle = (question.answerArray[model.correctAnswers[index]] as Answer).title
        val selectedAnswerTitle = question.answerTitle!!
        resultItem.resultText = String.format(Locale.getDefault(), resultItem.defaultResultText!!, correctAnswerTitle, selectedAnswerTitle)
    }

    private fun formatResultQuestionDouble(resultItem: ResultItemModel, referenceScoreNumeric: Double, selectedScoreNumeric: Double) {
        // The reference score fills the first placeholder and the user's score the second, both
        // passed through Formatters.formatDecimal.
        resultItem.resultText = String.format(Locale.getDefault(), resultItem.defaultResultText!!, Formatters.formatDecimal(referenceScoreNumeric), Formatters.formatDecimal(selectedScoreNumeric))
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun updateResultBar() {
        if (model.allQuestionsAnswered()) {
            // The bar's score is the count of correct answers, while the title below shows
            // model.score, which is a separate value.
            resultBarModel?.setScore(model.numberOfCorrectAnswers.toDouble())
            if (resultBarModel != null) {
                // The title and subtitle templates are kept from the first call, and the title and
                // subtitle are overwritten with the result.
                titleTemplate = titleTemplate ?: resultBarModel?.title
                resultBarModel?.title = String.format(Locale.getDefault(), titleTemplate!!, Formatters.formatDecimal(model.score!!))
            }
            if (resultBarModel != null) {
                subtitleTemplate = subtitleTemplate ?: resultBarModel?.subtitle
                resultBarModel?.subtitle = String.format(Locale.getDefault(), subtitleTemplate!!, Formatters.formatDecimal(model.referenceScore!!))
            }
            // flattenSections is called again for each lookup, and a missing key makes the !! on
            // the result throw.
            val resultItemPasiResult = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_RESULT] as ResultItemModel?
            formatResultQuestionDouble(resultItemPasiResult!!, model.referenceScore!!, model.score!!)
            // Indices 0 to 5 pair trunk area, trunk redness, arms area, arms redness, legs area
            // and legs redness with correctAnswers in that order. Area questions are dropdowns and
            // redness questions are segmented.
            val dropdownQuestionTrunkArea = model.getDropdown(TRUNK_AREA)
            val resultItemTrunkArea = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_TRUNK_ANSWER_AREA] as ResultItemModel?
            formatResultQuestion(resultItemTrunkArea!!, dropdownQuestionTrunkArea, 0)
            val segmentedQuestionTrunkRedness = model.getSegmented(TRUNK_REDNESS)
            val resultItemTrunkRedness = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_TRUNK_ANSWER_REDNESS] as ResultItemModel?
            formatResultQuestion(resultItemTrunkRedness!!, segmentedQuestionTrunkRedness, 1)
            val dropdownQuestionArmsArea = model.getDropdown(ARMS_AREA)
            val resultItemArmsArea = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_ARMS_ANSWER_AREA] as ResultItemModel?
            formatResultQuestion(resultItemArmsArea!!, dropdownQuestionArmsArea, 2)
            val segmentedQuestionArmsRedness = model.getSegmented(ARMS_REDNESS)
            val resultItemArmsRedness = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_ARMS_ANSWER_REDNESS] as ResultItemModel?
            formatResultQuestion(resultItemArmsRedness!!, segmentedQuestionArmsRedness, 3)
            val dropdownQuestionLegsArea = model.getDropdown(LEGS_AREA)
            val resultItemLegsArea = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_LEGS_ANSWER_AREA] as ResultItemModel?
            formatResultQuestion(resultItemLegsArea!!, dropdownQuestionLegsArea, 4)
            val segmentedQuestionLegsRedness = model.getSegmented(LEGS_REDNESS)
            val resultItemLegsRedness = resultBarModel?.scoreResultItems?.flattenSections()!![PASI_LEGS_ANSWER_REDNESS] as ResultItemModel?
            formatResultQuestion(resultItemLegsRedness!!, segmentedQuestionLegsRedness, 5)
        } else {
            // While any question is unanswered, the score becomes -1.0, and the title, subtitle
            // and result items keep whatever text they last had.
            resultBarModel?.setScore(-1.0)
        }
    }

    /**
     * Question ids are read through model.getDropdown and model.getSegmented, and are followed by
     * the keys of the result items in the flattened score sections.
     */
    companion object {
        const val TRUNK_AREA = "trunkArea"
        const val TRUNK_REDNESS = "trunkRedness"
        const val ARMS_AREA = "armsArea"
        const val ARMS_REDNESS = "armsRedness"
        const val LEGS_AREA = "legsArea"
        const val LEGS_REDNESS = "legsRedness"
        const val PASI_RESULT = "pasiResult"
        const val PASI_TRUNK_ANSWER_AREA = "pasiTrunkAnswerArea"
        const val PASI_TRUNK_ANSWER_REDNESS = "pasiTrunkAnswerRedness"
        const val PASI_ARMS_ANSWER_AREA = "pasiArmsAnswerArea"
        const val PASI_ARMS_ANSWER_REDNESS = "pasiArmsAnswerRedness"
        const val PASI_LEGS_ANSWER_AREA = "pasiLegsAnswerArea"
        const val PASI_LEGS_ANSWER_REDNESS = "pasiLegsAnswerRedness"
    }
}
