/*
 * Computes one of two weighted joint-activity scores, using esr or crp as the marker depending on
 * the type answer. calculate refreshes visibility and checks the three shared answers plus the
 * chosen marker. It then converts units, applies square roots and a natural log, and passes the
 * result, rounded to two decimals, to setScore. If answers are missing it passes -1.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.Formatters
import kotlin.math.ln
import kotlin.math.sqrt

class DAS28Model(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    companion object {
        const val TYPE = "type"

        const val REMISSION = "remission"
        const val LOW = "low"
        const val MODERATE = "moderate"
        const val HIGH = "high"

        const val ESR = "esr"
        const val CRP = "crp"

        const val ANSWER_ALL = "answerAll"

        const val SJC = "sjc"
        const val TJC = "tjc"
        const val PGA = "pga"
    }

    val tjc = getNumber(TJC)
    val sjc = getNumber(SJC)
    val pga = getNumber(PGA)
    val crp = getNumber(CRP)
    var esr = getNumber(ESR)
    val type = getSegmented(TYPE)

    /**
     * Only the selected formula's marker is required, so an unanswered crp does not block the esr
     * score, and vice versa.
     */
    fun allAnswered(type: String):Boolean{
        return tjc.isAnswered &&
                sjc.isAnswered &&
                pga.isAnswered &&
                if (type == ESR) esr.isAnswered else crp.isAnswered
    }

    override fun calculate() {
        updateQuestionVisibility()
        val type = type.answerId
        var score = -1.0
        // Only an exact ESR answer uses this formula; every other answerId falls through to the
        // crp formula.
        if (type == ESR) {
            if (allAnswered(ESR)) {
                val pgaVal = if (pga.currentUnit!!.id == UnitType.mm.toString()) pga.value!! / 10 else pga.value!!
                // Counts enter through square roots, so tjc 4 and sjc 9 add 0.56 × 2 + 0.28 × 3 =
                // 1.96.
                score = 0.56.times(sqrt(tjc.value!!)) + 0.28
                    .times(sqrt(sjc.value!!)) + 0.7.times(
                    ln(esr.value!!)
                ) + 0.14.times(pgaVal)
                score = Formatters.roundDecimal(score, 2)
            }
        } else {
            if (allAnswered(CRP)) {
                // crp is scored in mg/L, so 1.5 mg/dL becomes 15. The +1 inside the log keeps crp
                // 0 defined, and that term is then 0.
                val crpVal = if (crp.currentUnit!!.id == UnitType.mgdL.toString()) crp.value!! * 10 else crp.value!!
                val pgaVal = if (pga.currentUnit!!.id == UnitType.mm.toString()) pga.value!! / 10 else pga.value!!
                score = 0.56 * sqrt(tjc.value!!) + 0.28 * sqrt(sjc.value!!) + 0.36 * ln(
                    crpVal + 1
                ) + 0.14 * pgaVal + 0.96
                score = Formatters.roundDecimal(score, 2)
            }
        }
        setScore(score)
    }
}
