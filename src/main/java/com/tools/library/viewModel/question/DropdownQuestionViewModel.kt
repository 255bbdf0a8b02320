/*
 * Presents a dropdown question as a text view that opens a bottom sheet of answers and writes the
 * chosen answer back into the DropdownQuestion model. The view model sets the answer by index or
 * id and notifies data binding. The binding adapter builds the sheet, shows the current answer,
 * and opens the sheet on click. AnswersAdapter adds one row per answer, tagged with its id, and
 * keeps one check mark visible by remembering the last selected id.
 */
package com.tools.library.viewModel.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tools.library.BR
import com.tools.library.R
import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.view.BindingAdapters
import com.tools.library.viewModel.AnswerChangedListener

class DropdownQuestionViewModel constructor(
    context: Context,
    question: DropdownQuestion,
    answerChangedListener: AnswerChangedListener
) :
    AbstractQuestionViewModel<DropdownQuestion>(context, question, answerChangedListener) {

    /**
     * The value must not be null, or the call throws; the double is truncated, so 2.7 selects
     * index 2.
     */
    override fun setAnswer(answerIndex: Double?) {
        model.answerIndex = answerIndex!!.toInt()
        // Notifying BR.model makes bound views read the updated model again.
        notifyPropertyChanged(BR.model)
    }

    fun setAnswer(answer: String?) {
        model.setAnswerId(answer)
        notifyPropertyChanged(BR.model)
    }

    companion object {

        /**
         * Each call builds a new dialog and replaces the text view's click listener.
         */
        @BindingAdapter(value = ["dropdownModel", "answerChangedListener"], requireAll = true)
        @JvmStatic
        fun setupDropdown(
            textView: TextView,
            model: DropdownQuestion,
            answerChangedListener: AnswerChangedListener
        ) {
            val context = textView.context
            val inflater = LayoutInflater.from(context)
            val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)

            val dialogView = inflater.inflate(R.layout.bottom_sheet, null, false)

            val contentView = dialogView.findViewById<LinearLayout>(R.id.dialog_item_list_container)
            val titleView = dialogView.findViewById<TextView>(R.id.dialog_title)
            BindingAdapters.setText(titleView, model.title)
            val footerView = dialogView.findViewById<TextView>(R.id.dialog_footer)
            // The footer is shown only for a non-empty explanation; null or an empty string hides
            // it.
            if (!TextUtils.isEmpty(model.explanation)) {
                BindingAdapters.setText(footerView, model.explanation)
                footerView.visibility = View.VISIBLE
            } else {
                footerView.visibility = View.GONE
            }
            // With a placeholder answer the rows come from a copy of answerArray; otherwise the
            // array itself is cast to a mutable list.
            val answerList: MutableList<Answer> = if (model.hasPlaceholderAnswer) {
                model.answerArray.toMutableList()
            } else {
                model.answerArray as MutableList<Answer>
            }
            // Read once, while the sheet is being built, so the sheet opens with the model's
            // answer at that moment marked.
            val defaultAnswerId = model.answerId

            val answerClicked: AnswersAdapter.OnAnswerClicked = object : AnswersAdapter.OnAnswerClicked {
                override fun onAnswerClick(answerId: String) {
                    // Row tags come from answerList, so a match is expected; if none is found, the
                    // !! throws.
                    val answer = answerList.firstOrNull { it.id == answerId }!!
                    // update title
                    BindingAdapters.setText(textView, answer.title)
                    textView.setText(textView.text, TextView.BufferType.NORMAL)

                    // update model
                    model.setAnswerId(answer.id)

                    // Only the question id is passed, so the model is updated first and the
                    // listener reads the new answer from it.
                    answerChangedListener.onAnswerChanged(model.id)
                    dialog.dismiss()
                }
            }

            // The constructor adds the rows to contentView and sets up the clicks, so the instance
            // need not be kept.
            AnswersAdapter(contentView, answerList, defaultAnswerId, answerClicked)

            dialog.setContentView(dialogView)

            // The sheet opens fully expanded rather than partly shown.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The label shows answerArray[answerIndex]; a null index throws, and so does an index
            // outside the array.
            BindingAdapters.setText(textView, model.answerArray[model.answerIndex!!].title)
            textView.setText(textView.text, TextView.BufferType.NORMAL)

            textView.setOnClickListener { dialog.show() }
        }
    }

    class AnswersAdapter(val container: LinearLayout,
                         val answersList: MutableList<Answer>,
                         val defaultAnswerId: String?,
                         val onAnswerClickedListener: OnAnswerClicked) {
        /**
         * Holds the id whose check mark is visible; it stays null until a default or a click sets
         * it.
         */
        private var oldAnswerId: String? = null


        init {
            val inflater = LayoutInflater.from(container.context)
            // each answer item carries its answer id as tag
            val clickListener = View.OnClickListener { view ->
                val answer = view.tag as String
                // The old mark is hidden before the new one is shown; tapping the same row hides
                // its mark and then shows it again.
                if (oldAnswerId != null) {
                    setSelected(oldAnswerId!!, false)
                }

                oldAnswerId = answer

                setSelected(answer, true)

                onAnswerClickedListener.onAnswerClick(answer)
            }
            // The index grows by one per row, so the rows appear in answersList order.
            var index = 0
            for (answer in answersList) {
                val answerItem = inflater.inflate(R.layout.answer_item, container, false)
                answerItem.setOnClickListener(clickListener)
                answerItem.tag = answer.id
                val subject = answerItem.findViewById<TextView>(R.id.answer_title)

                BindingAdapters.setText(subject, answer.title)
                container.addView(answerItem, index)

                index++
            }

            // If the default id has no matching row, it is still stored, but no mark is shown.
            if (defaultAnswerId != null) {
                oldAnswerId = defaultAnswerId
                setSelected(defaultAnswerId, true)
            }
        }

        private fun setSelected(answer: String, isSelected: Boolean) {
            // Every child must carry a String tag, or the cast throws; if no child matches,
            // nothing changes.
            val view: View? = container.children.firstOrNull { e -> (e.tag as String) == answer }
            val selectedAnswerView: ImageView? = view?.findViewById(R.id.selectedAnswer)
            if (isSelected) {
                selectedAnswerView?.visibility = View.VISIBLE
            } else {
                selectedAnswerView?.visibility = View.GONE
            }
        }

        interface OnAnswerClicked {
            /**
             * Gets the tapped answer's id after the check mark has moved.
             */
            fun onAnswerClick(answer: String)
        }
    }
}
