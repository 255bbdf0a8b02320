/*
 * Decides whether Still's disease criteria are met from yes/no answers. Eight questions are
 * fetched by their Q ids when the model is built, then split into six major and two minor
 * criteria. hasStills sums each array and compares the totals with fixed thresholds, reading
 * current answer values on every call.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.YesNoQuestion

class StillFautrelModel(@Tool.Id toolID: String, sections: Sections) :
    AbstractToolModel(toolID, sections) {

    val fever = getBoolean(Q.fever)
    val arthralgia = getBoolean(Q.arthralgia)
    val erythema = getBoolean(Q.erythema)
    val pharyngitis = getBoolean(Q.pharyngitis)
    val PMN = getBoolean(Q.PMN)
    val ferritin = getBoolean(Q.ferritin)
    val rash = getBoolean(Q.rash)
    val leukocytes = getBoolean(Q.leukocytes)

    val majorCriteria: Array<YesNoQuestion> =
        arrayOf(fever, arthralgia, erythema, pharyngitis, PMN, ferritin)

    val minorCriteria: Array<YesNoQuestion> =
        arrayOf(rash, leukocytes)

    private fun are2MinorCriteriaSatisfied(): Boolean =
        sumQuestions(minorCriteria) >= 2

    private fun are3MajorCriteriaSatisfied(): Boolean =
        sumQuestions(majorCriteria) >= 3

    private fun are4MajorCriteriaSatisfied(): Boolean =
        sumQuestions(majorCriteria) >= 4

    /**
     * Values are read at call time and widened to Double before summing, so later answer changes
     * show up in the next check.
     */
    private fun sumQuestions(questions: Array<YesNoQuestion>) = questions.sumOf { it.value.toDouble() }

    /**
     * && binds tighter than ||, so this means 4 major, or 3 major together with 2 minor. Sums of 3
     * and 1 give false, 3 and 2 give true, and 4 and 0 give true.
     */
    fun hasStills() =
        are4MajorCriteriaSatisfied() || are3MajorCriteriaSatisfied() && are2MinorCriteriaSatisfied()


    object R {
        const val positive = "positive"
        const val negative = "negative"
    }

    object A {
        const val yes = "yes"
    }

    /**
     * These ids must match the question ids in the sections, since getBoolean looks questions up
     * by them.
     */
    object Q {
        const val fever = "fever"
        const val arthralgia = "arthralgia"
        const val erythema = "erythema"
        const val pharyngitis = "pharyngitis"
        const val PMN = "PMN"
        const val ferritin = "ferritin"
        const val rash = "rash"
        const val leukocytes = "leukocytes"
    }
}
