/*
 * Computes a severity score from segmented and dropdown answers and shows one of three result
 * items. calculate does nothing until areAllQuestionsAnswered is true. It then hides the prompt
 * and every result, picks mild, moderate or severe from getScoradPoints, unhides that item and the
 * link, and fills in its text. getScoradPoints combines three private sums: the weighted area
 * answers, the six intensity answers and the two symptom dropdowns.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil

import java.util.Locale

class SCORADModel(
    toolId: String,
    sections: Sections
) : AbstractToolModel(toolId, sections) {

    object R {
        const val regular = "regular"
    }

    object A {
        const val more2 = "more2"
        const val less2 = "less2"
    }

    object S {
        const val instensitySection = "instensitySection"
        const val symptomsSection = "symptomsSection"
    }

    object Q{
        // Segmented
        const val age = "age"
        const val headNeck = "headNeck"
        const val upperLeft = "upperLeft"
        const val upperRight = "upperRight"
        const val lowerLeft = "lowerLeft"
        const val lowerRight = "lowerRight"
        const val trunk = "trunk"
        const val back = "back"
        const val genitals = "genitals"

        const val erythema = "erythema"
        const val edema = "edema"
        const val oozing = "oozing"
        const val excoriation = "excoriation"
        const val lichenification = "lichenification"
        const val dryness = "dryness"

        // Dropdown
        const val itch = "itch"
        const val sleeplessness = "sleeplessness"

        // Result
        const val mild = "mild"
        const val moderate = "moderate"
        const val severe = "severe"

        // Emails

        const val sendMail ="sendMail"

        const val answerAll = "answerAll"

        const val scoradLinkQuestion = "scoradLinkQuestion"
    }

    val age = getSegmented(Q.age)
    val headNeck = getSegmented(Q.headNeck)
    val upperLeft = getSegmented(Q.upperLeft)
    val upperRight = getSegmented(Q.upperRight)
    val lowerLeft = getSegmented(Q.lowerLeft)
    val lowerRight = getSegmented(Q.lowerRight)
    val trunk = getSegmented(Q.trunk)
    val back = getSegmented(Q.back)
    val genitals = getSegmented(Q.genitals)
    val erythema = getSegmented(Q.erythema)
    val edema = getSegmented(Q.edema)
    val oozing = getSegmented(Q.oozing)
    val excoriation = getSegmented(Q.excoriation)
    val lichenification = getSegmented(Q.lichenification)
    val dryness = getSegmented(Q.dryness)
    val itch = getDropdown(Q.itch)
    val sleeplessness = getDropdown(Q.sleeplessness)
    val answerAll = getText(Q.answerAll)

    val mild = getResult(Q.mild)
    val moderate = getResult(Q.moderate)
    val severe = getResult(Q.severe)


    val scoradLinkQuestion = getLink(Q.scoradLinkQuestion)

    /**
     * Only calculate sets this, and only once every question is answered; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentResult: ResultItemModel

    override fun calculate() {
        // If any answer is missing nothing is changed, so every item keeps the visibility it had
        // after the last call.
        if (areAllQuestionsAnswered()) {
            // All three results are hidden first, so only the one chosen below ends up visible.
            answerAll.setIsHidden(true)
            mild.setIsHidden(true)
            moderate.setIsHidden(true)
            severe.setIsHidden(true)
            // Example: area 20, intensity 6 and symptoms 4 give 4 + 21 + 4 = 29. That is not below
            // 25 but is at most 50, so moderate. A score of exactly 50 is still moderate, and 50.1
            // is severe.
            currentResult = if (getScoradPoints() < 25) {
                mild
            } else if (getScoradPoints() <= 50) {
                moderate
            } else {
                severe
            }
            currentResult.setIsHidden(false)
            scoradLinkQuestion.setIsHidden(false)
            // The score goes through StringUtil.formatDecimal and fills the format argument of the
            // chosen result's default text.
            currentResult.result =
                String.format(Locale.getDefault(), currentResult.defaultResultText, StringUtil.formatDecimal(getScoradPoints()))

        }
    }

    private fun getAreaSection(): Double {
        // Children under two weigh the head and legs differently
        var rule9 = if (age.answerId == A.more2) 1.0 else 1.8888888888888888
        var rule1 = if (age.answerId == A.more2) 1.0 else 0.7777777777777778
        // Every !! here relies on areAllQuestionsAnswered having returned true; if this is called
        // with a blank answer it throws.
        val areaSection = headNeck.value!! * rule9 + upperLeft.value!! + upperRight.value!! + (lowerLeft.value!! + lowerRight.value!!) * rule1 + trunk.value!! + back.value!! + genitals.value!!
        return areaSection
    }
    private fun getInstensitySection():Double{
        return erythema.value!! + edema.value!! + oozing.value!! + excoriation.value!! + lichenification.value!! + dryness.value!!
    }

    private fun getSymptomsSection(): Double {
        return itch.value!! + sleeplessness.value!!
    }

    private fun getScoradPoints():Double{
        // Area counts one fifth, intensity three and a half times and symptoms once. With all
        // answers at zero the score is 0, which falls in mild.
        return getAreaSection()/5 + 7*getInstensitySection()/2+getSymptomsSection()
    }

    /**
     * Every value that getScoradPoints reads with !! must be answered.
     */
    fun areAllQuestionsAnswered(): Boolean {
        // age is required here even though getAreaSection only compares its answerId, so an
        // unanswered age also blocks the calculation.
        return ( age.isAnswered && itch.isAnswered && sleeplessness.isAnswered) && listOf(headNeck, upperLeft, upperRight,
                lowerLeft, lowerRight, trunk, back, genitals, erythema, edema, oozing, excoriation, lichenification,
                dryness).all { it.isAnswered }
    }


}
