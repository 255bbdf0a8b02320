/*
 * Scores seven segmented questions against a cut-off of 5 and maps the outcome to one of three
 * result ids. getResultId first checks the earned total from sumOfAllQuestions. It then adds
 * possibleRemainingPoints, the most each unanswered question could still contribute, so it answers
 * early when the remaining questions cannot change the verdict. Both helpers read allQuestions.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class RecurrentFeversTRAPSModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    object Q {
        const val fever = "fever"
        const val rash = "rash"
        const val edema = "edema"
        const val myalgia = "myalgia"
        const val history = "history"
        const val stomatitis = "stomatitis"
        const val pharyngotonsillitis = "pharyngotonsillitis"
    }

    object R {
        const val classifiedTRAPS = "classifiedTRAPS"
        const val notClassifiedTRAPS = "notClassifiedTRAPS"
        const val answerAll = "answerall"
    }

    object A {
        const val present = "present"
        const val absent = "absent"
        const val five = "five"
        const val seven = "seven"
        const val fivesix = "fivesix"
    }

    val fever = this.getSegmented(Q.fever)
    val rash = this.getSegmented(Q.rash)
    val edema = this.getSegmented(Q.edema)
    val myalgia = this.getSegmented(Q.myalgia)
    val history = this.getSegmented(Q.history)
    val stomatitis = this.getSegmented(Q.stomatitis)
    val pharyngotonsillitis = this.getSegmented(Q.pharyngotonsillitis)

    /**
     * Must follow the seven properties, because Kotlin fills them in declaration order.
     */
    val allQuestions = arrayOf(fever, rash, edema, myalgia, history, stomatitis, pharyngotonsillitis)
    fun getResultId(): String {
        return when {
            // Checked first, so a total of 5 or more classifies even while questions remain open.
            sumOfAllQuestions() >= 5 -> R.classifiedTRAPS
            (sumOfAllQuestions() + possibleRemainingPoints()) < 5 -> R.notClassifiedTRAPS
            else -> R.answerAll
        }

    }

    // Highest points that the still unanswered questions could add.
    fun possibleRemainingPoints(): Double =
        allQuestions.filter { !it.isAnswered }.sumOf { q -> q.answerArray.map { it.points }.maxOrNull()!! }

    /**
     * A question with a null value adds nothing, so a partly answered form yields a partial sum.
     */
    fun sumOfAllQuestions(): Double {
        var sum = 0.0
        allQuestions.forEach { question ->
            question.value?.let { sum += it }
        }
        return sum
    }
}
