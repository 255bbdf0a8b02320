/*
 * Scores one of two activity indices, chosen by the activity answer, from joint counts, global
 * assessments and, for SDAI, crp. Each question is fetched once into a field at construction.
 * calculate converts units, sums, rounds to two decimals and passes the result to setScore. The
 * score stays -1.0 while required answers are missing.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.Formatters

class CDAISDAIModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    companion object {
        const val CDAI = "cdai"
        const val SDAI = "sdai"

        const val MEDIUM = "medium"
        const val LOW = "low"
        const val HIGH = "high"

        const val MEDIUM_SDAI = "mediumSDAI"
        const val LOW_SDAI = "lowSDAI"
        const val HIGH_SDAI = "highSDAI"

        const val REMISSION = "remission"
        const val REMISSION_SDAI = "remissionSDAI"

        const val ANSWER_ALL = "answerAll"

        const val TJC28 = "tjc28"
        const val SJC28 = "sjc28"
        const val PGA = "pga"
        const val EGA = "ega"
        const val CRP = "crp"
        const val ACTIVITY = "activity"
    }

    val tjc28 = getNumber(TJC28)
    val sjc28 = getNumber(SJC28)
    val pga = getNumber(PGA)
    var ega = getNumber(EGA)
    val crp = getNumber(CRP)
    val activity = getSegmented(ACTIVITY)

    /**
     * CDAI needs ega. Any other type also needs crp, because only the SDAI sum includes it.
     */
    private fun allAnswered(type: String): Boolean {
        return tjc28.isAnswered &&
                sjc28.isAnswered &&
                pga.isAnswered &&
                if (type == CDAI) ega.isAnswered else (ega.isAnswered && crp.isAnswered)
    }

    override fun calculate() {
        updateQuestionVisibility()
        val type = activity.answerId
        var score = -1.0
        // Only an exact CDAI answer takes this branch; any other answerId, including none, is
        // scored as SDAI.
        if (type == CDAI) {
            if (allAnswered(CDAI)) {
                // Assessments are summed in cm, so a mm value is divided by 10: tjc 4, sjc 3, pga
                // 50 mm (5) and ega 3 cm give 15.0.
                val pgaVal = if (pga.currentUnit!!.id == UnitType.mm.toString()) pga.value!! / 10 else pga.value!!
                val egaVal =
                    if (ega.currentUnit!!.id == UnitType.mm.toString()) ega.value!! / 10 else ega.value!!

                score = tjc28.value!! + sjc28.value!! + pgaVal + egaVal
                score = Formatters.roundDecimal(score, 2)
            }
        } else {
            if (allAnswered(SDAI)) {
                // Scoring units: crp = mg/dL, pga = cm, ega = cm
                val crpVal =
                    if (crp.currentUnit!!.id == UnitType.mgdL.toString()) crp.value!! * 10 else crp.value!!
                val pgaVal = if (pga.currentUnit!!.id == UnitType.mm.toString()) pga.value!! / 10 else pga.value!!
                val egaVal =
                    if (ega.currentUnit!!.id == UnitType.mm.toString()) ega.value!! / 10 else ega.value!!

                // crp in mg/dL was multiplied by 10 and is divided by 10 here, so it enters
                // unchanged while mg/L enters as a tenth: 20 mg/L and 2 mg/dL both add 2.
                score = (tjc28.value!! + sjc28.value!! + (crpVal / 10) + pgaVal + egaVal)
                score = Formatters.roundDecimal(score, 2)
            }
        }
        setScore(score)
    }
}
