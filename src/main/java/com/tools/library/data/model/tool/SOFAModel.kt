/*
 * Computes a multi-organ score from two numeric inputs, a respiratory-support flag and five
 * dropdowns whose values are added directly. calculate first requires every numeric and dropdown
 * answer, and the support flag is not part of that check. Respiratory points come from a PaO2/FiO2
 * ratio, and if any required answer is missing the score is -1.0 instead.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType

class SOFAModel(
    toolID: String,
    sections: Sections,
) : AbstractToolModel(toolID, sections) {

    val pao2 = this.getNumber(PAO2)

    val fio2 = this.getNumber(FIO2)

    val respiratorySupport = this.getBoolean(RESPIRATORY_SUPPORT)

    val platelets = this.getDropdown(PLATELETS)

    val bilirubin = this.getDropdown(BILIRUBIN)

    val hypotension = this.getDropdown(HYPOTENSION)

    val gcs = this.getDropdown(GCS)

    val creatinine = this.getDropdown(CREATININE)

    override fun calculate() {
        val allQuestionsAnswered = pao2.isAnswered() && fio2.isAnswered()
                && platelets.isAnswered() && bilirubin.isAnswered()
                && hypotension.isAnswered() && gcs.isAnswered() && creatinine.isAnswered()

        if (allQuestionsAnswered) {
            // PaO2 entered in a unit other than mmHg is converted to mmHg
            val pao2Value = if (pao2.currentUnit!!.id == UnitType.mmHg.value)
                pao2.value!! else pao2.value!! * 7.500617
            // The ratio is scaled by 100. Example: a PaO2 of 90 mmHg and an FiO2 of 30 give 300,
            // which scores 2.0.
            val respiratoryScore = (pao2Value / fio2.value!!) * 100
            score = when {
                // 4 and 3 points need respiratory support, so without it a ratio of 150 still
                // scores only 2.0.
                respiratoryScore <= 100 && respiratorySupport.isPositive() -> 4.0
                respiratoryScore <= 200 && respiratorySupport.isPositive() -> 3.0
                respiratoryScore <= 300 -> 2.0
                respiratoryScore <= 400 -> 1.0
                else -> 0.0
            }
            score += platelets.value!! + bilirubin.value!! + hypotension.value!! + gcs.value!! + creatinine.value!!
        } else {
            // -1.0 marks an incomplete form, and it overwrites any earlier score.
            score = -1.0
        }
    }

    companion object {
        const val PAO2 = "pao2"
        const val FIO2 = "fio2"
        const val RESPIRATORY_SUPPORT = "respiratorySupport"
        const val PLATELETS = "platelets"
        const val BILIRUBIN = "bilirubin"
        const val HYPOTENSION = "hypotension"
        const val GCS = "gcs"
        const val CREATININE = "creatinine"
    }
}
