/*
 * Sums swollen and tender joint counts, pain, patient global assessment and crp after refreshing
 * question visibility. calculate requires all five answers, then converts units and passes the
 * total, rounded to two decimals, to setScore; otherwise it passes -1.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.Formatters

class DAPSAModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    companion object {
        const val REMISSION = "remission"
        const val LOW = "low"
        const val MEDIUM = "medium"
        const val HIGH = "high"

        const val ANSWER_ALL = "answerAll"

        const val SJC = "sjc"
        const val TJC = "tjc"
        const val PP = "pp"
        const val PTGA = "ptga"
        const val CRP = "crp"
    }

    val sjc = getNumber(SJC)
    val tjc = getNumber(TJC)
    val pp = getNumber(PP)
    val ptga = getNumber(PTGA)
    val crp = getNumber(CRP)

    fun allQuestionsAnswered() =
        sjc.isAnswered &&
                tjc.isAnswered &&
                pp.isAnswered &&
                ptga.isAnswered &&
                crp.isAnswered

    override fun calculate() {
        updateQuestionVisibility()
        var score = -1.0
        if (allQuestionsAnswered()) {
            // This holds crp's contribution itself, not a multiplier: a mg/L value is divided by
            // 10, and any other unit is taken as entered.
            val mgdlCoefficient = if (crp.currentUnit!!.id == UnitType.mgL.toString()) crp.value!! / 10 else crp.value!!
            // pp and ptga are scored in cm, so a value in mm counts a tenth.
            val ppUnitCoefficient = if (pp.currentUnit?.id == UnitType.mm.value) 0.1 else 1.0
            val ptgaUnitCoefficient = if (ptga.currentUnit?.id == UnitType.mm.value) 0.1 else 1.0
            // sjc 2, tjc 3, pp 60 mm (6), ptga 4 cm and crp 12 mg/L (1.2) give 16.2.
            score = sjc.value!! + tjc.value!! + ppUnitCoefficient * pp.value!! + ptgaUnitCoefficient * ptga.value!! + mgdlCoefficient
            score = Formatters.roundDecimal(score, 2)
        }
        setScore(score)
    }
}
