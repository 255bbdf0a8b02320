/*
 * Scores eight segmented questions against a cut-off of 7 and returns one of three result ids. The
 * questions are split into present and absent arrays, but scoring treats them alike: both helpers
 * rebuild present + absent on each call and iterate the joined array. getResultId reports
 * classification once the earned sum reaches 7, rejection once even the best remaining answers
 * cannot reach it, and answerAll otherwise.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class RecurrentFeversPFAPAModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    object Q {
        const val pharyngotonsillitis = "pharyngotonsillitis"
        const val duration = "duration"
        const val lymphadenitis = "lymphadenitis"
        const val periodicity = "periodicity"
        const val diarrhoea = "diarrhoea"
        const val chestPain = "chestPain"
        const val rash = "rash"
        const val arthritis = "arthritis"
    }

    object R {
        const val classifiedPFAPA = "classifiedPFAPA"
        const val notClassifiedPFAPA = "notClassifiedPFAPA"
        const val answerAll = "answerall"
    }

    object A {
        const val present = "present"
        const val absent = "absent"
    }

    val pharyngotonsillitis = this.getSegmented(Q.pharyngotonsillitis)
    val duration = this.getSegmented(Q.duration)
    val lymphadenitis = this.getSegmented(Q.lymphadenitis)
    val periodicity = this.getSegmented(Q.periodicity)
    val diarrhoea = this.getSegmented(Q.diarrhoea)
    val chestPain = this.getSegmented(Q.chestPain)
    val rash = this.getSegmented(Q.rash)
    val arthritis = this.getSegmented(Q.arthritis)

    /**
     * Kept after the property declarations so each element is already initialized when the arrays
     * are built.
     */
    val present = arrayOf(pharyngotonsillitis, duration, lymphadenitis, periodicity)
    val absent = arrayOf(diarrhoea, chestPain, rash, arthritis)

    fun getResultId(): String {
        return when {
            // Example: earned 6 with nothing left open gives 6 + 0, below 7, so
            // notClassifiedPFAPA. The same 6 with an open question worth up to 2 gives answerAll.
            sumOfAllQuestions() >= 7 -> R.classifiedPFAPA
            (sumOfAllQuestions() + possibleRemainingPoints()) < 7 -> R.notClassifiedPFAPA
            else -> R.answerAll
        }
    }

    // Highest points that the still unanswered questions could add.
    fun possibleRemainingPoints(): Double =
        (present + absent).filter { !it.isAnswered }.sumOf { q -> q.answerArray.map { it.points }.maxOrNull()!! }

    fun sumOfAllQuestions(): Double {
        var sum = 0.0
        (present + absent).forEach { question ->
            question.value?.let { sum += it }
        }
        return sum
    }
}
