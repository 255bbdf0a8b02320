/*
 * Scores the tool by summing the values of every question once both age and sex are answered, and
 * stores -1.0 in score otherwise.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class PESIModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    val age = getNumber(AGE)
    val sex = getSegmented(SEX)

    override fun calculate() {
        val result: Double = if (age.isAnswered && sex.isAnswered) {
            sumQuestions()
        } else {
            -1.0
        }

        score = result
    }

    fun sumQuestions(): Double {
        var sum = 0.0

        // Age and sex are question models as well, so their own values are part of the sum.
        // Questions with a null value add nothing.
        val allQuestions = questionItems.values.filterIsInstance<AbstractQuestionModel>()

        for (question in allQuestions) {
            if (question.value != null) {
                sum += question.value!!
            }
        }

        return sum
    }

    companion object {
        const val AGE = "age"
        const val SEX = "sex"
    }
}
