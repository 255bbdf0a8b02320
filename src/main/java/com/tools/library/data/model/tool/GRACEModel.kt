/*
 * Computes a risk score from the tool's questions. Each of the four numeric inputs (age, heart
 * rate, systolic pressure and creatinine) adds points by linear interpolation inside fixed bands.
 * Three yes/no answers and the Killip dropdown then add their values directly. calculate is the
 * only entry point: it reads the current answers of the questions resolved at construction and
 * writes the result to the inherited mScore. If any of the four numeric answers is missing it
 * stores -1.0 instead; otherwise it rounds the sum to a whole number.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.network.entity.UnitType

class GRACEModel(toolId: String, sections: Sections): AbstractToolModel(toolId, sections) {
    /**
     * Keys passed to the get* lookups below to find each question in the tool's sections.
     */
    companion object {
        const val AGE = "age"
        const val HEART_RATE = "heartRate"
        const val SYSTOLIC_BP = "systolicBP"
        const val CREATININE = "creatinine"
        const val CARDIAC_ARREST = "cardiacArrest"
        const val ST_DEVIATION = "STDeviation"
        const val ELEVATED_ENZYMES = "elevatedEnzymes"
        const val KILLIP_CLASS = "killipClass"
    }

    /**
     * These are resolved once when the model is built, and calculate reads each one's current
     * value on every call.
     */
    val age = getNumber(AGE)
    val heartRate = getNumber(HEART_RATE)
    val systolicBP = getNumber(SYSTOLIC_BP)
    val creatinine = getNumber(CREATININE)
    val cardiacArrest = getBoolean(CARDIAC_ARREST)
    val STDeviation = getBoolean(ST_DEVIATION)
    val elevatedEnzymes = getBoolean(ELEVATED_ENZYMES)
    val killipClass = getDropdown(KILLIP_CLASS)

    override fun calculate() {
        // Only the four numeric answers are checked here. The three yes/no answers and the Killip
        // class are later unwrapped with !!, so calculate assumes they already hold a value.
        if ((age.value == null) || (heartRate.value == null) || (systolicBP.value == null) || (creatinine.value == null)) {
            // Mark at the end of the calculation, that the score is invalid
            mScore = -1.0
        } else {
            // If everything is filled out correctly, calculate the score
            var score = 0.0
            // These are the age band edges. The band is picked from the age truncated to an
            // integer, but the interpolation uses the exact value, so each band adds its base plus
            // a per-year slope.
            val age35 = 35
            val age45 = 45
            val age55 = 55
            val age65 = 65
            val age75 = 75
            val age85 = 85

            // AGE
            score += with (age.value!!.toInt()) {
                // Example: age 50 falls in 45 until 55, giving 18 + (50 - 45) * 1.8 = 27. Ages
                // from 85 until 90 continue the slope from 91, and 90 or more adds a flat 100.
                when (this) {
                    in 0 until age35 -> 0.0
                    in age35 until age45 -> 0 + (age.value!! - age35) * 1.8
                    in age45 until age55 -> 18 + (age.value!! - age45) * 1.8
                    in age55 until age65 -> 36 + (age.value!! - age55) * 1.8
                    in age65 until age75 -> 54 + (age.value!! - age65) * 1.9
                    in age75 until age85 -> 73 + (age.value!! - age75) * 1.8
                    in age85 until 90 -> 91 + (age.value!! - age85) * 1.8
                    else -> 100.0
                }
            }
            val heartRate70 = 70
            val heartRate80 = 80
            val heartRate90 = 90
            val heartRate100 = 100
            val heartRate110 = 110
            val heartRate150 = 150
            val heartRate200 = 200
            // HEARTRATE
            score += with (heartRate.value!!.toInt()) {
                // Heart rate uses the same scheme. For example, 95 gives 5 + (95 - 90) * 0.3 =
                // 6.5, below 70 adds nothing, and 200 or more adds a flat 34.
                when (this) {
                    in 0 until heartRate70 -> 0.0
                    in heartRate70 until heartRate80 -> 0 + (heartRate.value!! - heartRate70) * 0.3
                    in heartRate80 until heartRate90 -> 3 + (heartRate.value!! - heartRate80) * 0.2
                    in heartRate90 until heartRate100 -> 5 + (heartRate.value!! - heartRate90) * 0.3
                    in heartRate100 until heartRate110 -> 8 + (heartRate.value!! - heartRate100) * 0.2
                    in heartRate110 until heartRate150 -> 10 + (heartRate.value!! - heartRate110) * 0.3
                    in heartRate150 until heartRate200 -> 22 + (heartRate.value!! - heartRate150) * 0.24
                    else -> 34.0
                }
            }
            val sysBP80 = 80
            val sysBP100 = 100
            val sysBP110 = 110
            val sysBP120 = 120
            val sysBP130 = 130
            val sysBP140 = 140
            val sysBP150 = 150
            val sysBP160 = 160
            val sysBP180 = 180
            val sysBP200 = 200
            // SYS. BLOOD PRESSURE
            // 40 - (0.3 x (x = systolic BP - 80)) if < 200.
            score += with (systolicBP.value!!.toInt()) {
                // Points fall as pressure rises. Below 80 adds a flat 40, 130 gives 24 - 0 = 24,
                // 185 gives 8 - 0.4 * 5 = 6, and 200 or more adds nothing.
                when (this) {
                    in 0 until sysBP80 -> 40.0
                    in sysBP80 until sysBP100 -> 40 - (0.3 * (systolicBP.value!! - sysBP80))
                    in sysBP100 until sysBP110 -> 34 - (0.3 * (systolicBP.value!! - sysBP100))
                    in sysBP110 until sysBP120 -> 31 - (0.4 * (systolicBP.value!! - sysBP110))
                    in sysBP120 until sysBP130 -> 27 - (0.3 * (systolicBP.value!! - sysBP120))
                    in sysBP130 until sysBP140 -> 24 - (0.4 * (systolicBP.value!! - sysBP130))
                    in sysBP140 until sysBP150 -> 20 - (0.3 * (systolicBP.value!! - sysBP140))
                    in sysBP150 until sysBP160 -> 17 - (0.3 * (systolicBP.value!! - sysBP150))
                    in sysBP160 until sysBP180 -> 14 - (0.3 * (systolicBP.value!! - sysBP160))
                    in sysBP180 until sysBP200 -> 8 - (0.4 * (systolicBP.value!! - sysBP180))
                    else -> 0.0
                }
            }
            // CREATININE
            var creatinineValue = creatinine.value!!
            // Readings entered in μmol/L are divided by 88.4 so the bands below, which are written
            // for the other unit, apply; for example, 176.8 becomes 2.0. currentUnit is unwrapped
            // with !!, so the question must have a unit selected.
            if (creatinine.currentUnit!!.id == UnitType.μmolL.toString()) creatinineValue /= 88.4
            // Unlike the integer-keyed bands above, these match on the Double directly. For
            // example, 2.5 gives 14 + 0.5 * 7 = 17.5, and 4.0 or more adds a flat 28.
            score += when (creatinineValue) {
                in 0.0..<0.2 -> 0 + (creatinineValue - 0.0) * 5
                in 0.2..<0.4 -> 1 + (creatinineValue - 0.2) * 10
                in 0.4..<0.6 -> 3 + (creatinineValue - 0.4) * 5
                in 0.6..<0.8 -> 4 + (creatinineValue - 0.6) * 10
                in 0.8..<1.0 -> 6 + (creatinineValue - 0.8) * 5
                in 1.0..<1.2 -> 7 + (creatinineValue - 1.0) * 5
                in 1.2..<1.4 -> 8 + (creatinineValue - 1.2) * 10
                in 1.4..<1.6 -> 10 + (creatinineValue - 1.4) * 5
                in 1.6..<1.8 -> 11 + (creatinineValue - 1.6) * 10
                in 1.8..<2.0 -> 13 + (creatinineValue - 1.8) * 5
                in 2.0..<3.0 -> 14 + (creatinineValue - 2.0) * 7
                in 3.0..<4.0 -> 21 + (creatinineValue - 3.0) * 7
                else -> 28.0
            }
            // BOOLEANS
            score += cardiacArrest.value!!.toDouble()
            // Like the line above, each yes/no answer adds its converted value with no weighting.
            score += STDeviation.value!!.toDouble()
            score += elevatedEnzymes.value!!.toDouble()

            // KILLIP CLASS
            score += killipClass.value!!
            // Math.round returns the nearest Long with halves rounding up, so 75.5 becomes 76, and
            // the result is stored back as a Double.
            mScore = Math.round(score).toDouble()
        }
    }
}
