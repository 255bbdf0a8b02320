/*
 * Scores five segmented questions and maps the total to one of three result ids using a cut-off of
 * 2. getResultId first checks the points already earned from sumOfAllQuestions. It then adds the
 * best case from possibleRemainingPoints to see whether the open questions could still reach the
 * cut-off. Both helpers walk allQuestions.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class RecurrentFeversCAPSModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    object Q {
        const val urticarialRash = "urticarialRash"
        const val episodes = "episodes"
        const val hearingLoss = "hearingLoss"
        const val meningitis = "meningitis"
        const val abnormalities = "abnormalities"
    }

    object R {
        const val classifiedCAPS = "classifiedCAPS"
        const val notClassifiedCAPS = "notClassifiedCAPS"
        const val answerAll = "answerall"
    }

    object A {
        const val present = "present"
        const val absent = "absent"
    }

    val urticarialRash = this.getSegmented(Q.urticarialRash)
    val episodes = this.getSegmented(Q.episodes)
    val hearingLoss = this.getSegmented(Q.hearingLoss)
    val meningitis = this.getSegmented(Q.meningitis)
    val abnormalities = this.getSegmented(Q.abnormalities)

    /**
     * Must stay below the question properties: Kotlin initializes properties top to bottom, so an
     * earlier array would hold nulls.
     */
    val allQuestions = arrayOf(urticarialRash, episodes, hearingLoss, meningitis, abnormalities)

    fun getResultId(): String {
        return when {
            // Example: earned 1 with one open question worth at most 1 gives 1 + 1, which is not
            // below 2, so answerAll is returned.
            sumOfAllQuestions() >= 2 -> R.classifiedCAPS
            (sumOfAllQuestions() + possibleRemainingPoints()) < 2 -> R.notClassifiedCAPS
            else -> R.answerAll
        }
    }

    // Highest points that the still unanswered questions could add.
    fun possibleRemainingPoints(): Double =
        allQuestions.filter { !it.isAnswered }.sumOf { q -> q.answerArray.map { it.points }.maxOrNull()!! }

    fun sumOfAllQuestions(): Double {
        var sum = 0.0
        allQuestions.forEach { question ->
            question.value?.let { sum += it }
        }
        return sum
    }
}
