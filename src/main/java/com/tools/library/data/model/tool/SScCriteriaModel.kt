/*
 * Scores a classification tool by adding the values of thirteen boolean answers looked up by key.
 * Related findings are grouped so that only the highest value in each group counts. calculate
 * reads every answer each time and always writes a score, with no answered or visibility check.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import kotlin.math.max

class SScCriteriaModel(
    toolID: String,
    sections: Sections,
) : AbstractToolModel(toolID, sections) {

    val skinThickening = this.getBoolean(SKIN_THICKENING)
    val puffyFingers = this.getBoolean(PUFFY_FINGERS)
    val sclerodactyl = this.getBoolean(SCLERODACTYL)
    val digitalTipUlcers = this.getBoolean(DIGITAL_TIP_ULCERS)
    val fingertipScars = this.getBoolean(FINGERTIP_SCARS)
    val telangiectasia = this.getBoolean(TELANGIECTASIA)
    val abnormalCapillaries = this.getBoolean(ABNORMAL_CAPILLARIES)
    val pulmonaryHypertension = this.getBoolean(PULMONARY_HYPERTENSION)
    val interstitialLungDisease = this.getBoolean(INTERSTITIAL_LUNG_DISEASE)
    val raynaudsPhenomenon = this.getBoolean(RAYNAUDS_PHENOMENON)
    val anticentromereAntibodies = this.getBoolean(ANTICENTROMERE_ANTIBODIES)
    val antiTopoisomerase = this.getBoolean(ANTI_TOPOISOMERASE)
    val antiRNA = this.getBoolean(ANTI_RNA)

    override fun calculate() {
        // Each max stops overlapping findings from adding twice. If one member of a pair is worth
        // 2 and the other 4 when positive, answering both adds 4, not 6. The last group takes the
        // highest of three antibodies through a nested max.
        val score = skinThickening.value +
                max(puffyFingers.value, sclerodactyl.value) +
                max(digitalTipUlcers.value, fingertipScars.value) +
                telangiectasia.value +
                abnormalCapillaries.value +
                max(pulmonaryHypertension.value, interstitialLungDisease.value) +
                raynaudsPhenomenon.value +
                max(anticentromereAntibodies.value, max(antiTopoisomerase.value, antiRNA.value))

        // The local score shadows the property, so this. is needed to store the result.
        this.score = score
    }

    companion object {
        val SKIN_THICKENING = "skinThickening"
        val PUFFY_FINGERS = "puffyFingers"
        val SCLERODACTYL = "sclerodactyl"
        val DIGITAL_TIP_ULCERS = "digitalTipUlcers"
        val FINGERTIP_SCARS = "fingertipScars"
        val TELANGIECTASIA = "telangiectasia"
        val ABNORMAL_CAPILLARIES = "abnormalCapillaries"
        val PULMONARY_HYPERTENSION = "pulmonaryHypertension"
        val INTERSTITIAL_LUNG_DISEASE = "interstitialLungDisease"
        val RAYNAUDS_PHENOMENON = "raynaudsPhenomenon"
        val ANTICENTROMERE_ANTIBODIES = "anticentromereAntibodies"
        val ANTI_TOPOISOMERASE = "antiTopoisomerase"
        val ANTI_RNA = "antiRNA"
    }
}
