package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.util.Locale

/**
 * Each property below looks up its item in the injected sections by a key from Q or S once, at
 * construction, so the keys must match the ids in those sections.
 */
class EASIModel(toolId: String, sections: Sections) :
    AbstractToolModel(toolId, sections) {
    /**
     * The age answer gates the whole result, and only A.less8 changes the weights; any other
     * answered option takes the default branch in calculateEasiScore.
     */
    val age = getSegmented(Q.age)
    /**
     * Each region's area dropdown value multiplies that region's severity sum, and
     * calculateEasiScore reads it with !!, so it must be non-null whenever age is answered.
     */
    val hArea = getDropdown(Q.hArea)
    val hErythema = getSegmented(Q.hErythema)
    val hEdema = getSegmented(Q.hEdema)
    val hExcoriation = getSegmented(Q.hExcoriation)
    val hLichenification = getSegmented(Q.hLichenification)
    val ulArea = getDropdown(Q.ulArea)
    val ulErythema = getSegmented(Q.ulErythema)
    val ulEdema = getSegmented(Q.ulEdema)
    val ulExcoriation = getSegmented(Q.ulExcoriation)
    val ulLichenification = getSegmented(Q.ulLichenification)
    val tArea = getDropdown(Q.tArea)
    val tErythema = getSegmented(Q.tErythema)
    val tEdema = getSegmented(Q.tEdema)
    val tExcoriation = getSegmented(Q.tExcoriation)
    val tLichenification = getSegmented(Q.tLichenification)
    val llArea = getDropdown(Q.llArea)
    val llErythema = getSegmented(Q.llErythema)
    val llEdema = getSegmented(Q.llEdema)
    val llExcoriation = getSegmented(Q.llExcoriation)
    val llLichenification = getSegmented(Q.llLichenification)
    /**
     * This item is shown only while age is unanswered and is hidden as soon as a score is
     * produced.
     */
    val answerAll = getText(Q.answerAll)
    val clear = getResult(Q.clear)
    val almostClear = getResult(Q.almostClear)
    val mild = getResult(Q.mild)
    val moderate = getResult(Q.moderate)
    val severe = getResult(Q.severe)
    val verySevere = getResult(Q.verySevere)
    val easiLinkQuestion = getLink(Q.easiLinkQuestion)
    val emailSection = getSection(S.emailSection)
    /**
     * This is assigned by the banding in calculate before it is read, and it keeps pointing at the
     * last chosen band between calls.
     */
    lateinit var currentResult: ResultItemModel

    override fun calculate() {
        // This runs first so every band and the link start hidden, and only the band picked below
        // is revealed.
        updateQuestionVisibility()
        // Only age is checked, so unanswered severity questions still yield a score because
        // getValue counts them as zero.
        if (age.isAnswered) {
            answerAll.isHidden = true
            emailSection.isHidden = false
            score = calculateEasiScore()
            // The score is rounded to one decimal before banding, so the bands below are compared
            // against the displayed value.
            score = Formatters.singlePrecisionFormatter(score.toDouble())
            // Band edges sit at .1 so one-decimal scores fall cleanly on one side: for example 1.0
            // is almostClear, 1.1 is mild, 7.0 is mild and 7.1 is moderate.
            when {
                score.toDouble() < 0.1 -> currentResult = clear
                score.toDouble() >= 0.1 && score.toDouble() < 1.1 -> currentResult = almostClear
                score.toDouble() >= 1.1 && score.toDouble() < 7.1 -> currentResult = mild
                score.toDouble() >= 7.1 && score.toDouble() < 21.1 -> currentResult = moderate
                score.toDouble() >= 21.1 && score.toDouble() < 50.1 -> currentResult = severe
                // Unlike the half-open bands above, this last band is closed, covering 50.1
                // through 72.0 inclusive.
                score.toDouble() in 50.1..72.0 -> currentResult = verySevere
            }
            currentResult.isHidden = false
            easiLinkQuestion.isHidden = false
            // The text is rebuilt from defaultResultText each time, so the format template is
            // never overwritten and recalculating with a new score works.
            currentResult.resultText = String.format(
                Locale.getDefault(),
                currentResult.defaultResultText,
                StringUtil.formatDecimal(score.toDouble())
            )
        } else {
            // In this branch no band is unhidden, so the results stay hidden from
            // updateQuestionVisibility.
            emailSection.isHidden = true
            answerAll.isHidden = false
        }
    }

    // Region weights differ for patients younger than 8 years
    private fun calculateEasiScore(): Double {
        // Each region subtotal is the sum of four severity values, times a region weight, times
        // the area value.
        var headAndNeck: Double
        var upperLimbs: Double
        var trunk: Double
        var lowerLimbs: Double
        // Under 8 the head and neck weight is 0.2 and lower limbs 0.3; otherwise they are 0.1 and
        // 0.4, while upper limbs (0.2) and trunk (0.3) match. For example, head severities 2, 1, 1
        // and 0 with area 3 give 4 × 0.1 × 3 = 1.2, or 2.4 under 8.
        if (age.answerId == A.less8) {
            headAndNeck = ((getValue(hErythema) +
                    getValue(hEdema) +
                    getValue(hExcoriation) +
                    getValue(hLichenification)) * 0.2) * hArea.value!!
            upperLimbs = ((getValue(ulErythema) +
                    getValue(ulEdema) +
                    getValue(ulExcoriation) +
                    getValue(ulLichenification)) * 0.2) * ulArea.value!!
            trunk = ((getValue(tErythema) +
                    getValue(tEdema) +
                    getValue(tExcoriation) +
                    getValue(tLichenification)) * 0.3) * tArea.value!!
            lowerLimbs = ((getValue(llErythema) +
                    getValue(llEdema) +
                    getValue(llExcoriation) +
                    getValue(llLichenification)) * 0.3) * llArea.value!!
        } else {
            headAndNeck =
                ((getValue(hErythema) +
                        getValue(hEdema) +
                        getValue(hExcoriation) +
                        getValue(hLichenification)) * 0.1) * hArea.value!!
            upperLimbs =
                ((getValue(ulErythema) +
                        getValue(ulEdema) +
                        getValue(ulExcoriation) +
                        getValue(ulLichenification)) * 0.2) * ulArea.value!!
            trunk =
                ((getValue(tErythema) +
                        getValue(tEdema) +
                        getValue(tExcoriation) +
                        getValue(tLichenification)) * 0.3) * tArea.value!!
            lowerLimbs =
                ((getValue(llErythema) +
                        getValue(llEdema) +
                        getValue(llExcoriation) +
                        getValue(llLichenification)) * 0.4) * llArea.value!!
        }
        // headAndNeck is reused as the accumulator, so after these three additions it holds the
        // total of all four regions.
        headAndNeck += upperLimbs
        headAndNeck += trunk
        headAndNeck += lowerLimbs
        return headAndNeck
    }

    /**
     * An unanswered question counts as 0.0, which lets partly filled regions still produce a
     * subtotal.
     */
    private fun getValue(question: SegmentedQuestion) = if (question.isAnswered) question.value!!.toDouble() else 0.0

    /**
     * Hiding here changes only visibility; the severity answers for a region set to A.none are not
     * cleared by this method.
     */
    override fun updateQuestionVisibility() {
        clear.isHidden = true
        almostClear.isHidden = true
        mild.isHidden = true
        moderate.isHidden = true
        severe.isHidden = true
        verySevere.isHidden = true
        easiLinkQuestion.isHidden = true
        // A region's four severity questions are hidden exactly when its area answer is A.none,
        // and shown for any other or missing answer.
        hErythema.isHidden = hArea.answerId == A.none
        hEdema.isHidden = hArea.answerId == A.none
        hExcoriation.isHidden = hArea.answerId == A.none
        hLichenification.isHidden = hArea.answerId == A.none
        ulErythema.isHidden = ulArea.answerId == A.none
        ulEdema.isHidden = ulArea.answerId == A.none
        ulExcoriation.isHidden = ulArea.answerId == A.none
        ulLichenification.isHidden = ulArea.answerId == A.none
        tErythema.isHidden = tArea.answerId == A.none
        tEdema.isHidden = tArea.answerId == A.none
        tExcoriation.isHidden = tArea.answerId == A.none
        tLichenification.isHidden = tArea.answerId == A.none
        llErythema.isHidden = llArea.answerId == A.none
        llEdema.isHidden = llArea.answerId == A.none
        llExcoriation.isHidden = llArea.answerId == A.none
        llLichenification.isHidden = llArea.answerId == A.none
    }

    /**
     * These strings are lookup keys into the sections, not display text.
     */
    object Q {
        const val sendMail = "sendMail"
        const val age = "age"
        const val hArea = "hArea"
        const val hErythema = "hErythema"
        const val hEdema = "hEdema"
        const val hExcoriation = "hExcoriation"
        const val hLichenification = "hLichenification"
        const val ulArea = "ulArea"
        const val ulErythema = "ulErythema"
        const val ulEdema = "ulEdema"
        const val ulExcoriation = "ulExcoriation"
        const val ulLichenification = "ulLichenification"
        const val tArea = "tArea"
        const val tErythema = "tErythema"
        const val tEdema = "tEdema"
        const val tExcoriation = "tExcoriation"
        const val tLichenification = "tLichenification"
        const val llArea = "llArea"
        const val llErythema = "llErythema"
        const val llEdema = "llEdema"
        const val llExcoriation = "llExcoriation"
        const val llLichenification = "llLichenification"
        const val answerAll = "answerAll"
        const val clear = "clear"
        const val almostClear = "almostClear"
        const val mild = "mild"
        const val moderate = "moderate"
        const val severe = "severe"
        const val verySevere = "verySevere"
        const val easiLinkQuestion = "easiLinkQuestion"
    }

    /**
     * Section keys, of which only emailSection is looked up in this class.
     */
    object S {
        const val headAndNeck = "headAndNeck"
        const val upperLimbs = "upperLimbs"
        const val trunk = "trunk"
        const val lowerLimbs = "lowerLimbs"
        const val emailSection = "emailSection"
    }

    /**
     * These answer ids are compared against answerId values, so they must match the option ids
     * defined in the sections.
     */
    object A {
        const val yes = "yes"
        const val less8 = "less8"
        const val none = "none"
    }

}
