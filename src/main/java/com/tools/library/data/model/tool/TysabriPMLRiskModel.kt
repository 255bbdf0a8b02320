/*
 * Estimates a risk figure from the jcv and years dropdowns and shows it in exactly one of three
 * result items. calculate first refreshes question visibility and hides all results. Once the
 * inputs are enough, it asks pmlRisk for a value from fixed tables and reveals the item for that
 * value's band. A negative jcv answer needs no years answer, while other jcv answers need both.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil

import java.util.Locale

class TysabriPMLRiskModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    val jcv = getDropdown(Q.jcv)
    val years = getDropdown(Q.years)
    val answerAll = getText(Q.answerAll)
    val probabilityLow = getResult(Q.probabilityLow)
    val probabilityMedium = getResult(Q.probabilityMedium)
    val probabilityHigh = getResult(Q.probabilityHigh)

    override fun calculate() {
        updateQuestionVisibility()

        // All results are hidden on every pass so that a band shown for earlier answers does not
        // stay visible.
        probabilityLow.isHidden = true
        probabilityMedium.isHidden = true
        probabilityHigh.isHidden = true

        // A negative jcv answer is enough on its own, but any other answered jcv also needs years,
        // or every result stays hidden.
        if (jcv.isAnswered && (jcv.answerId == A.negative || years.isAnswered)) {
            val risk = pmlRisk()
            // The low item's default text is the format pattern for all three bands, with the
            // formatted risk as its argument.
            val riskString = String.format(
                Locale.getDefault(),
                probabilityLow.defaultResultText,
                StringUtil.formatDecimal(risk)
            )

            // Bands are up to 0.6 low, above 0.6 through 1.0 medium, and above 1.0 high. For
            // example, positiveMedium with three gives 0.8, which is medium. A -1.0 from pmlRisk
            // falls in the low band.
            when {
                risk <= 0.6 -> {
                    probabilityLow.isHidden = false
                    probabilityLow.result = riskString
                }
                risk > 0.6 && risk <= 1.0 -> {
                    probabilityMedium.isHidden = false
                    probabilityMedium.result = riskString
                }
                risk > 1.0 -> {
                    probabilityHigh.isHidden = false
                    probabilityHigh.result = riskString
                }
            }
        }
    }

    /**
     * Looks up the risk by the jcv answer and then by the years answer in fixed tables. A negative
     * jcv answer returns 0.1 whatever the years answer is. An unlisted jcv answer, or a years
     * answer outside one to six, returns -1.0.
     */
    fun pmlRisk(): Double {
        when(jcv.currentAnswer?.id){
            A.positiveHigh -> {
                when(years.currentAnswer?.id){
                    A.one -> return 0.2
                    A.two -> return 0.9
                    A.three -> return 3.0
                    A.four -> return 7.0
                    A.five -> return 8.0
                    A.six -> return 10.0
                }
            }
            A.positiveMedium -> {
                when(years.currentAnswer?.id){
                    A.one -> return 0.1
                    A.two -> return 0.3
                    A.three -> return 0.8
                    A.four -> return 2.0
                    A.five -> return 2.0
                    A.six -> return 3.0
                }
            }
            A.positiveLow -> {
                when(years.currentAnswer?.id){
                    A.one -> return 0.1
                    A.two -> return 0.1
                    A.three -> return 0.2
                    A.four -> return 0.4
                    A.five -> return 0.5
                    A.six -> return 0.6
                }
            }
            A.positiveNone -> {
                when(years.currentAnswer?.id){
                    A.one -> return 0.1
                    A.two -> return 0.6
                    A.three -> return 2.0
                    A.four -> return 4.0
                    A.five -> return 5.0
                    A.six -> return 6.0
                }
            }
            A.positiveTreatment -> {
                when(years.currentAnswer?.id){
                    A.one -> return 0.3
                    A.two -> return 0.4
                    A.three -> return 4.0
                    A.four -> return 8.0
                    A.five -> return 8.0
                    A.six -> return 6.0
                }
            }
            A.negative -> {
                return 0.1
            }
            else -> {
                return -1.0
            }
        }
        return -1.0
    }

    /**
     * Hides years while jcv is placeholder or negative, and shows answerAll while jcv is
     * placeholder or while any other jcv answer still has a placeholder years answer.
     */
    override fun updateQuestionVisibility() {
        if (jcv.answerId == A.placeholder || jcv.answerId == A.negative) {
            years.isHidden = true
        } else {
            years.isHidden = false
        }

        // && binds tighter than ||, so this reads as a placeholder jcv, or else a jcv that is
        // neither placeholder nor negative together with a placeholder years answer.
        if (jcv.answerId == A.placeholder || !(jcv.answerId == A.placeholder || jcv.answerId == A.negative) && years.answerId == A.placeholder) {
            answerAll.isHidden = false
        } else {
            answerAll.isHidden = true
        }
    }

    object Q  {
        const val jcv = "jcv"
        const val years = "years"
        const val answerAll = "answerAll"
        const val probabilityLow = "probabilityLow"
        const val probabilityMedium = "probabilityMedium"
        const val probabilityHigh = "probabilityHigh"
    }

    object A  {
        const val positiveHigh = "positiveHigh"
        const val positiveMedium = "positiveMedium"
        const val positiveLow = "positiveLow"
        const val positiveNone = "positiveNone"
        const val positiveTreatment = "positiveTreatment"
        const val negative = "negative"
        const val placeholder = "placeholder"
        const val one = "one"
        const val two = "two"
        const val three = "three"
        const val four = "four"
        const val five = "five"
        const val six = "six"
    }
}
