/*
 * Computes a MELD score from bilirubin, INR and creatinine answers plus a dialysis flag. Lab
 * values are converted to μmol/l and raised to fixed minimums before the logarithmic formula is
 * applied. calculate stores the rounded result in mScore, leaving -1.0 when any of the three
 * numbers is missing. getResult reports the same completeness as ANSWERED_ALL or NOT_ANSWERED_ALL.
 */
package com.tools.library.data.model.tool

import androidx.annotation.IntDef

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType

import kotlin.math.ln

class MeldModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * Calculates MELD score. The score is not classified into categories.
     */
    override fun calculate() {
        // Reset first so the early return below leaves -1.0 rather than the previous score.
        mScore = -1.0

        // Our accepted units are μmol/l for creatinine and bilirubin
        val dialysis = getBoolean(DIALYSIS)
        val creatinine = getNumber(CREATININE)
        val bilirubin = getNumber(BILIRUBIN)
        val inr = getNumber(INR)

        if (creatinine.value == null || bilirubin.value == null || inr.value == null) {
            return
        }

        // convert values based on their units
        val calculatedCreatinine = if (creatinine.currentUnit!!.id == UnitType.mgdL.toString()) {
            val protocolLevelResult = 88.40 // 1 mg/dl = 88.4 μmol/l
            if (creatinine.value!! < 1.0) {
                protocolLevelResult
            } else {
                // answer in mg/dl transform in μmol/l
                creatinine.value!! * protocolLevelResult
            }
        } else if (creatinine.currentUnit!!.id == UnitType.μmolL.toString()) {
            val protocolLevelResult = 88.40
            if (creatinine.value!! >= protocolLevelResult) {
                // answer in μmol/l
                creatinine.value!!
            } else {
                protocolLevelResult
            }
        } else {
            creatinine.value!!
        }
        // Same conversion and minimum as creatinine, with 17.1 as both the factor and the floor.
        val calculatedBilirubin = if (bilirubin.currentUnit!!.id == UnitType.mgdL.toString()) {
            val protocolLevelResult = 17.10
            if (bilirubin.value!! < 1) {
                protocolLevelResult
            } else {
                // answer in mg/dl transform in μmol/l
                bilirubin.value!! * protocolLevelResult
            }
        } else if (bilirubin.currentUnit!!.id == UnitType.μmolL.toString()) {
            val protocolLevelResult = 17.10
            if (bilirubin.value!! >= protocolLevelResult) {
                // answer in μmol/l
                bilirubin.value!!
            } else {
                protocolLevelResult
            }
        } else {
            bilirubin.value!!
        }

        val calculatedS = 353.68
        // With dialysis, the converted creatinine is ignored and the fixed 353.68 is used.
        val adjSr = if (dialysis.isPositive)
            calculatedS
        else
            calculatedCreatinine

        // INR below 1 is raised to 1 so its logarithm is never negative.
        val adjInr = if (inr.value!! < 1) 1.0 else inr.value!!
        val adjSb = calculatedBilirubin

        // Each lab value is divided by its floor, so floored values contribute ln(1) = 0.
        // Bilirubin 2 mg/dl (34.2), INR 1.5 and creatinine 1 mg/dl (88.4) give 3.78·ln2 +
        // 11.2·ln1.5 + 0 + 6.43 ≈ 2.62 + 4.54 + 6.43 = 13.59, rounded to 14.
        mScore = Math.round(
            ((3.78 * ln(adjSb / 17.1)) + (11.2 * ln(adjInr)) + (9.57 * ln(
                adjSr / 88.4
            )) + 6.43).toDouble()
        ).toDouble()
    }

    /**
     * Restricts annotated Int values to ANSWERED_ALL and NOT_ANSWERED_ALL for source-level checks
     * only; the annotation is not kept in compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ANSWERED_ALL, NOT_ANSWERED_ALL)
    annotation class Result

    /**
     * Checks only the three numeric answers; the dialysis answer does not affect completeness.
     */
    override fun getResult(): Int {
        val creatinine = getQuestion(CREATININE).value
        val bilirubin = getQuestion(BILIRUBIN).value
        val inr = getQuestion(INR).value

        return if (creatinine == null || bilirubin == null || inr == null) {
            NOT_ANSWERED_ALL
        } else {
            ANSWERED_ALL
        }
    }

    companion object {
        const val DIALYSIS = "dialysis"
        const val CREATININE = "creatinine"
        const val INR = "inr"
        const val BILIRUBIN = "bilirubin"
        const val ANSWERED_ALL = 0
        const val NOT_ANSWERED_ALL = 1
    }
}
