/*
 * Scores six segmented questions against a cut-off of 3 and returns one of three result ids.
 * sumOfAllQuestions adds the values of the questions, skipping null ones. possibleRemainingPoints
 * adds the highest answer points of each unanswered question. getResultId combines the two so it
 * can stop as soon as the outcome is settled.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class RecurrentFeversMKDModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    object Q {
        const val age = "age"
        const val GIT = "GIT"
        const val lymph = "lymph"
        const val stomatitis = "stomatitis"
        const val triggers = "triggers"
        const val rash = "rash"
    }

    object R {
        const val classifiedMKD = "classifiedMKD"
        const val notClassifiedMKD = "notClassifiedMKD"
        const val answerAll = "answerall"
    }

    object A {
        const val greaterthan = "greaterthan"
        const val lessthan = "lessthan"
        const val present = "present"
        const val absent = "absent"
    }

    val age = this.getSegmented(Q.age)
    val GIT = this.getSegmented(Q.GIT)
    val lymph = this.getSegmented(Q.lymph)
    val stomatitis = this.getSegmented(Q.stomatitis)
    val triggers = this.getSegmented(Q.triggers)
    val rash = this.getSegmented(Q.rash)

    /**
     * Listed after the six properties because they are initialized in declaration order.
     */
    val allQuestions = arrayOf(age, GIT, lymph, stomatitis, triggers, rash)
    fun getResultId(): String {
        return when {
            // With every question answered the remaining points are 0, so any sum under 3 gives
            // notClassifiedMKD.
            sumOfAllQuestions() >= 3 -> R.classifiedMKD
            (sumOfAllQuestions() + possibleRemainingPoints()) < 3 -> R.notClassifiedMKD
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
