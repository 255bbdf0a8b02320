/*
 * Recomputes mScore on each calculate from gender, age, weight and creatinine, read by key. A
 * missing age, weight or creatinine gives -1.0. Otherwise the creatinine is scaled by its selected
 * unit, and the result goes through Formatters.integerFormatter before being stored.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.network.entity.UnitType
import com.tools.library.utils.Formatters

class CreatinineClearanceModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    override fun calculate() {
        val gender: SegmentedQuestion = getSegmented(GENDER)
        val age: NumberQuestion = getNumber(AGE)
        val weight: NumberQuestion = getNumber(WEIGHT)
        val creatinine: NumberQuestion = getNumber(CREATININE)
        mScore = if (age.value == null || weight.value == null || creatinine.value == null) {
            -1.0
        } else {
            val unit = creatinine.currentUnit!!
            // Creatinine entered in µmol/L is converted to mg/dL
            val creaFactor = if (unit.id == UnitType.mgdL.toString()) 1.toDouble() else 88.4
            // Example: age 40, weight 70, gender value 1 and creatinine 1 mg/dL give (100 × 70 ×
            // 1) / (72 × 1) ≈ 97.2; creatinine 88.4 in the other unit gives the same value.
            val rawResult = ((140 - age.value!!) * weight.value!! * gender.value!!) /
                (72 * creatinine.value!! / creaFactor)
            Formatters.integerFormatter(rawResult).toDouble()
        }
    }

    companion object {

        const val GENDER = "gender"
        const val AGE = "age"
        const val WEIGHT = "weight"
        const val CREATININE = "creatinine"
    }
}
