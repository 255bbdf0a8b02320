/*
 * Computes a weighted sum of joint counts, pain, patient global assessment and crp from the
 * questions' points. Once all five are answered, calculate passes the sum, rounded to two
 * decimals, to setScore; otherwise it passes -1.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.Formatters

class DAPSA28Model(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    object Q {
        const val sjc = "sjc"
        const val tjc = "tjc"
        const val pp = "pp"
        const val ptga = "ptga"
        const val crp = "crp"
    }

    val sjc = getNumber(Q.sjc)
    val tjc = getNumber(Q.tjc)
    val pp = getNumber(Q.pp)
    val ptga = getNumber(Q.ptga)
    val crp = getNumber(Q.crp)

    // Scoring units: crp = mg/dL, pp = cm, ptga = cm
    override fun calculate() {
        var score = -1.0
        if (sjc.isAnswered &&
            tjc.isAnswered &&
            pp.isAnswered &&
            ptga.isAnswered &&
            crp.isAnswered
        ) {
            // A coefficient is 0.1 for the smaller unit and 1.0 otherwise, including when no unit
            // is set, bringing crp to mg/dL and pp and ptga to cm.
            val mgdlCoefficient = if (crp.currentUnit?.id == UnitType.mgL.value) 0.1 else 1.0
            val ppUnitCoefficient = if (pp.currentUnit?.id == UnitType.mm.value) 0.1 else 1.0
            val ptgaUnitCoefficient = if (ptga.currentUnit?.id == UnitType.mm.value) 0.1 else 1.0
            // tjc 2, sjc 1, pp 40 mm, ptga 5 cm and crp 15 mg/L give 3.2 + 1.6 + 4 + 5 + 1.5 =
            // 15.3.
            score = (1.6 * tjc.points!!) + (1.6 * sjc.points!!) + (ppUnitCoefficient * pp.points!!) + (ptgaUnitCoefficient * ptga.points!!) + (mgdlCoefficient * crp.points!!)
            score = Formatters.roundDecimal(score, 2)
        }
        setScore(score)
    }
}
