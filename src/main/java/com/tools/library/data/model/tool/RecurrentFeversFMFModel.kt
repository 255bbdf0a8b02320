/*
 * Scores nine segmented questions against a cut-off of 6 and returns one of three result ids. The
 * questions sit in two arrays, present and absent. Every scoring method joins them with + into a
 * new array before walking it, so both groups count the same way. getResultId first tests the
 * earned sum, then whether the highest points the unanswered questions could add would still lift
 * it to 6. Only if they could is answerAll returned.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class RecurrentFeversFMFModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    object Q {
        const val ethnicity = "ethnicity"
        const val duration = "duration"
        const val chestPain = "chestPain"
        const val abdominalPain = "abdominalPain"
        const val arthritis = "arthritis"
        const val stomatitis = "stomatitis"
        const val urticarial = "urticarial"
        const val maculopapular = "maculopapular"
        const val lymphNodes = "lymphNodes"
    }

    object R {
        const val classifiedFMF = "classifiedFMF"
        const val notClassifiedFMF = "notClassifiedFMF"
        const val answerAll = "answerall"
    }

    object A {
        const val present = "present"
        const val absent = "absent"
    }

    val ethnicity = this.getSegmented(Q.ethnicity)
    val duration = this.getSegmented(Q.duration)
    val chestPain = this.getSegmented(Q.chestPain)
    val abdominalPain = this.getSegmented(Q.abdominalPain)
    val arthritis = this.getSegmented(Q.arthritis)
    val stomatitis = this.getSegmented(Q.stomatitis)
    val urticarial = this.getSegmented(Q.urticarial)
    val maculopapular = this.getSegmented(Q.maculopapular)
    val lymphNodes = this.getSegmented(Q.lymphNodes)

    /**
     * Both arrays need the question properties above them already set, because Kotlin initializes
     * properties in declaration order.
     */
    val present = arrayOf(ethnicity, duration, chestPain, abdominalPain, arthritis)
    val absent = arrayOf(stomatitis, urticarial, maculopapular, lymphNodes)

    fun getResultId(): String {
        return when {
            // Example: earned 4, and the open questions are worth at most 1.5, giving 5.5, which
            // is below 6, so notClassifiedFMF.
            sumOfAllQuestions() >= 6 -> R.classifiedFMF
            (sumOfAllQuestions() + possibleRemainingPoints()) < 6 -> R.notClassifiedFMF
            else -> R.answerAll
        }
    }

    // Highest points that the still unanswered questions could add.
    fun possibleRemainingPoints(): Double =
        (present + absent).filter { !it.isAnswered }.sumOf { q -> q.answerArray.map { it.points }.maxOrNull()!! }

    /**
     * A question whose value is null adds nothing to the sum.
     */
    fun sumOfAllQuestions(): Double {
        var sum = 0.0
        (present + absent).forEach { question ->
            question.value?.let { sum += it }
        }
        return sum
    }
}
