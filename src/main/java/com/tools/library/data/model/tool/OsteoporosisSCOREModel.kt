/*
 * Calculates a risk score from age, weight and six segmented answers once all eight inputs are
 * answered. Until then the score holds the marker value -10000.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType

class OsteoporosisSCOREModel(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {
    val age = getNumber(AGE)
    val weight = getNumber(WEIGHT)
    val race = getSegmented(RACE)
    val ra = getSegmented(RA)
    val hip = getSegmented(HIP)
    val wrist = getSegmented(WRIST)
    val rib = getSegmented(RIB)
    val estrogen = getSegmented(ESTROGEN)

    /**
     * Every one of the eight inputs must be answered before calculate reads any value with !!.
     */
    fun areAllQuestionsAnswered(): Boolean =
            age.isAnswered &&
            weight.isAnswered &&
            race.isAnswered &&
            ra.isAnswered &&
            hip.isAnswered &&
            wrist.isAnswered &&
            rib.isAnswered &&
            estrogen.isAnswered

    override fun calculate() {
        // -10000 marks an incomplete form rather than a real score.
        val score = if (areAllQuestionsAnswered()) {
            // Weight entered in kg is converted to pounds
            val multiplying = if (weight.currentUnit!!.id == UnitType.kg.value) 2.20462262185 else 1.0
            // Age is cut to whole decades and tripled; e.g. 65 gives 6 × 3 = 18.
            val ageInt = (age.value!! / 10).toInt() * 3
            // Pounds are cut to whole tens and subtracted; e.g. 70 kg ≈ 154.3 lb gives -15, so a
            // heavier weight lowers the score.
            val weightInt = (weight.value!! * multiplying / 10).toInt() * (-1)
            (ageInt + weightInt) +
                    race.value!! +
                    ra.value!! +
                    hip.value!! +
                    wrist.value!! +
                    rib.value!! + estrogen.value!!
        } else -10000.0

        setScore(score)
    }

    companion object {
        const val RACE = "race"
        const val RA = "ra"
        const val HIP = "hip"
        const val WRIST = "wrist"
        const val ESTROGEN = "estrogen"
        const val AGE = "age"
        const val WEIGHT = "weight"
        const val RIB = "rib"

        const val REFERRAL = "referral"
        const val LOW_RISK = "lowRisk"

        const val ANSWER_ALL = "answerAll"
    }
}
