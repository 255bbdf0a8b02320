/*
 * Declares a question whose choice is held as a nullable index and which exposes the current
 * answer, its title, id and options.
 */
package com.tools.library.data.model.question.interfaces

import com.tools.library.data.model.item.Answer
import com.tools.library.data.model.item.IAnswered

interface IAnswerable : IAnswered {
    var answerIndex: Int?

    val currentAnswer: Answer
    val answerTitle: String
    val answerId: String
    val answerArray: List<Answer>

    override fun isAnswered(): Boolean
}
