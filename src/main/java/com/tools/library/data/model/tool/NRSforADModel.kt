/*
 * Tracks two dropdown answers and refreshes item visibility. It reports completion only through
 * the score: 0 once both are answered, -1 otherwise.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DropdownQuestion

class NRSforADModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    val itch = getDropdown(Q.itch)
    val sleeplessness = getDropdown(Q.sleeplessness)

    override fun calculate() {
        updateQuestionVisibility()
        // -1 marks an incomplete form, and no answer value goes into the score.
        setScore(if (allQuestionsAnswered()) 0.0 else -1.0)
    }

    fun allQuestionsAnswered() = itch.isAnswered && sleeplessness.isAnswered

    object Q {
        const val itch = "itch"
        const val sleeplessness = "sleeplessness"
        const val share = "share"
    }

    object R {
        const val result = "result"
    }
}
