/*
 * Base for question view models that wrap a question model and expose its fields to Android data
 * binding. Title and explanation read and write straight through to the model, while the corner
 * position is held in the view model itself; each setter stores the value first and then notifies
 * its bound property so views refresh.
 */
package com.tools.library.viewModel.question

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.tools.library.BR
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel

/**
 * Subclasses fix the model type and must turn a numeric answer into model state through setAnswer.
 */
abstract class AbstractQuestionViewModel<T : AbstractQuestionModel>(
    val context: Context,
    @get:Bindable var model: T,
    @get:Bindable val answerChangedListener: AnswerChangedListener
) : BaseObservable(), IItemViewModel, IPushAnswerToQuestionViewModel,
    ICardBackground {

    override fun getId(): String
        = model.id

    @get:Bindable
    override var roundedCornerPosition: ItemRoundedCornerPosition = ItemRoundedCornerPosition.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.roundedCornerPosition)
        }

    override fun isHidden(): Boolean
        = model.isHidden

    @get:Bindable
    var title: String
        get() = model.title
        set(title) {
            // The model is the only store for the title, so the notify must follow the write for
            // bound views to read the new value.
            model.title = title
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var explanationText: String?
        get() = model.explanation
        set(explanation) {
            model.setExplanation(explanation)
            notifyPropertyChanged(BR.explanationText)
        }

    abstract override fun setAnswer(answer: Double?)
}
