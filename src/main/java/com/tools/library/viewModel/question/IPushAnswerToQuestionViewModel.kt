package com.tools.library.viewModel.question

/**
 * A question view model that takes an answer pushed from outside the question (a linked
 * sub-tool's result, or a JavaScript tool's update).
 */
interface IPushAnswerToQuestionViewModel {
    fun setAnswer(answer: Double?)
}
