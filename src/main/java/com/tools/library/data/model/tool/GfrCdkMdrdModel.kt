/*
 * Estimates glomerular filtration rate from serum creatinine, age, gender and a yes/no race
 * answer, using either the MDRD or the CKD-EPI formula as selected by the equation question.
 * calculate reads all five questions again on each call, stores a whole-number result in mScore,
 * and returns early from whichever branch ran.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.network.entity.UnitType
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong

class GfrCdkMdrdModel(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {
    companion object {
        const val EQUATION = "equation"
        const val GENDER = "gender"
        const val BLACK_RACE = "blackRace"
        const val AGE = "age"
        const val CREATININE = "creatinine"
        const val YES = "yes"
        const val MALE = "male"
        const val ANSWERID_CDKEPI = "cdkepi"
        const val ANSWERID_MDRD = "mdrd"
        const val CREATINE_MMOL_TO_MGDL = 0.011312217194570135
        const val CREATINE_MGDL_TO_MMOL = 88.4
    }

    override fun calculate() {
        val equation: SegmentedQuestion = getSegmented(EQUATION)
        val gender: SegmentedQuestion = getSegmented(GENDER)
        val blackRace: YesNoQuestion = getBoolean(BLACK_RACE)
        val age: NumberQuestion = getNumber(AGE)
        val sCr: NumberQuestion =
            getNumber(CREATININE)

        if (equation.answerId == ANSWERID_MDRD) {
            if (age.value != null && sCr.value != null) {
                val female = if (gender.answerId == MALE) 1.0 else .742
                val black = if (blackRace.answerId == YES) 1.212 else 1.0
                // MDRD works on creatinine in μmol/L, so a μmol/L entry passes unchanged and any
                // other unit is multiplied by 88.4; currentUnit must be non-null here.
                val toMgByDl = if (sCr.currentUnit!!.id == UnitType.μmolL.toString()) 1.0 else CREATINE_MGDL_TO_MMOL
                this.mScore = (32788 * (sCr.value!! * toMgByDl).pow(-1.154) * age.value!!.pow(-.203) * black * female).roundToLong()
                        .toDouble()
                return
            }
        }

        if (equation.answerId == ANSWERID_CDKEPI) {
            if (age.value != null && sCr.value != null) {
                val female = if (gender.answerId == MALE) 1.0 else 1.018
                val black = if (blackRace.answerId == YES) 1.159 else 1.0
                val k = if (gender.answerId == MALE) .9 else .7
                val a = if (gender.answerId == MALE) -.411 else -.329
                // CKD-EPI works in mg/dL, so a μmol/L entry is multiplied by
                // CREATINE_MMOL_TO_MGDL, which is the reciprocal of 88.4.
                val toMgByDl = if (sCr.currentUnit!!.id == UnitType.μmolL.toString()) CREATINE_MMOL_TO_MGDL else 1.0
                // Example: a male with 0.9 mg/dL, age 50 and a race answer other than yes has both
                // ratio terms equal to 1, and 0.993^50 ≈ 0.704, so 141 × 0.704 ≈ 99.2, which
                // rounds to 99.
                this.mScore = (141.0 * min(
                    (sCr.value!! * toMgByDl) / k,
                    1.0
                ).pow(a) * max((sCr.value!! * toMgByDl) / k, 1.0)
                    .pow(-1.209) * .993.pow(age.value!!) * female * black).roundToLong()
                    .toDouble()
                return
            }
        }
        // Reached when the equation matches neither id, or when age or creatinine is unanswered;
        // -1.0 marks that there is no result.
        this.mScore = -1.0
    }
}
