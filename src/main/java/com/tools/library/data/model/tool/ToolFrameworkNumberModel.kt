/*
 * Turns the first number answer into the score and shows the second number question only when the
 * first answer is above 15000.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.NumberQuestion

class ToolFrameworkNumberModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    val number1 = getNumber(Q.number1)
    val number2 = getNumber(Q.number2)

    override fun calculate() {
        val number1HasValueGreaterThan15000 : Boolean = (number1.isAnswered && number1.value!! > 15000)
        number2.isHidden = !number1HasValueGreaterThan15000

        // An unanswered first number gives a score of -100000.0. An answer of 20000 gives a score
        // of 20000.0 and unhides number2.
        score = (if(number1.isAnswered) number1.value else -100000.0)
    }

    object Q  {
        const val number1 = "number1"
        const val number2 = "number2"
    }

    object R  {
        const val result = "result"
        const val noResult = "noResult"
    }
}
