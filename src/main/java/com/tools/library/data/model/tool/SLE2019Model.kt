/*
 * Classifies systemic lupus from yes/no items grouped into weighted domains. Each domain
 * contributes the highest value among its items rather than their sum, and sectionsSum adds the
 * ten domains. classifiesAsSLE needs a yes answer for ANA, a total of at least 10 and a positive
 * sum over the clinical domains. calculate refreshes visibility and stores the total in score.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class SLE2019Model(toolID: String, sections: Sections) : AbstractToolModel(toolID, sections) {

    object A {
        const val yes = "yes"
        const val no = "no"
    }

    object R {
        const val classifiedSLE = "classifiedSLE"
        const val notClassifiedSLE = "notClassifiedSLE"
    }

    object Q {
        const val ANA = "ANA"
        const val fever = "fever"

        const val leukopenia = "leukopenia"
        const val thrombocytopenia = "thrombocytopenia"
        const val haemolysis = "haemolysis"

        const val delirium = "delirium"
        const val psychosis = "psychosis"
        const val seizure = "seizure"

        const val alopecia = "alopecia"
        const val oralUlcers = "oralUlcers"
        const val subacuteLupus = "subacuteLupus"
        const val acuteLupus = "acuteLupus"

        const val effusion = "effusion"
        const val pericarditis = "pericarditis"

        const val joints = "joints"

        const val proteinuria = "proteinuria"
        const val nephritisII = "nephritisII"
        const val nephritisIII = "nephritisIII"

        const val APL = "APL"
        const val c3 = "c3"
        const val c4 = "c4"
        const val antidsDNA = "antidsDNA"
    }

    /**
     * Every item except ANA, c3 and c4 is read through value!! in the domain functions, so each
     * must hold a value whenever calculate or classifiesAsSLE runs, or a NullPointerException is
     * thrown.
     */
    val ANA = getBoolean(Q.ANA)
    val fever = getBoolean(Q.fever)
    val leukopenia = getBoolean(Q.leukopenia)
    val thrombocytopenia = getBoolean(Q.thrombocytopenia)
    val haemolysis = getBoolean(Q.haemolysis)
    val delirium = getBoolean(Q.delirium)
    val psychosis = getBoolean(Q.psychosis)
    val seizure = getBoolean(Q.seizure)
    val alopecia = getBoolean(Q.alopecia)
    val oralUlcers = getBoolean(Q.oralUlcers)
    val subacuteLupus = getBoolean(Q.subacuteLupus)
    val acuteLupus = getBoolean(Q.acuteLupus)
    val effusion = getBoolean(Q.effusion)
    val pericarditis = getBoolean(Q.pericarditis)
    val joints = getBoolean(Q.joints)
    val proteinuria = getBoolean(Q.proteinuria)
    val nephritisII = getBoolean(Q.nephritisII)
    val nephritisIII = getBoolean(Q.nephritisIII)

    val APL = getBoolean(Q.APL)
    val c3 = getBoolean(Q.c3)
    val c4 = getBoolean(Q.c4)
    val antidsDNA = getBoolean(Q.antidsDNA)

    /**
     * Adds the domain maxima; for example, if leukopenia had value 3 and haemolysis 4, both
     * answered, the hematologic domain would add 4, not 7.
     */
    private fun sectionsSum(): Double {
        return constitutionalDomain() +
                hematologicDomain() +
                neuropsychiatricDomain() +
                mucocutaneousDomain() +
                serosalDomain() +
                musculoskeletalDomain() +
                renalDomain() +
                antiphospholipidAntibodiesDomain() +
                complementProteinsDomain() +
                SLEspecificAntibodiesDomain()
    }

    private fun constitutionalDomain(): Double {
        return fever.value!!.toDouble()
    }

    private fun hematologicDomain(): Double {
        return maxOf(
            leukopenia.value!!.toDouble(),
            thrombocytopenia.value!!.toDouble(),
            haemolysis.value!!.toDouble()
        )
    }

    private fun neuropsychiatricDomain(): Double {
        return maxOf(
            delirium.value!!.toDouble(),
            psychosis.value!!.toDouble(),
            seizure.value!!.toDouble()
        )
    }

    private fun mucocutaneousDomain(): Double {
        // Starts from alopecia and keeps the largest of the four values, the same result as a
        // four-argument maxOf.
        var max = alopecia.value!!.toDouble()
        val values = listOf(
            oralUlcers.value!!.toDouble(),
            subacuteLupus.value!!.toDouble(),
            acuteLupus.value!!.toDouble()
        )

        for (value in values) {
            max = maxOf(max, value)
        }
        return max
    }

    private fun serosalDomain(): Double {
        return maxOf(effusion.value!!.toDouble(), pericarditis.value!!.toDouble())
    }

    private fun musculoskeletalDomain(): Double {
        return joints.value!!.toDouble()
    }

    private fun renalDomain(): Double {
        return maxOf(
            proteinuria.value!!.toDouble(),
            nephritisII.value!!.toDouble(),
            nephritisIII.value!!.toDouble()
        )
    }

    private fun antiphospholipidAntibodiesDomain(): Double {
        return APL.value!!.toDouble()
    }

    // Both complement proteins low scores 4, only one of them scores 3.
    private fun complementProteinsDomain(): Double {
        // Reads answer ids rather than values; if either item is unanswered, or neither is yes,
        // the domain gives 0.
        return when {
            c3.answerId == A.yes && c4.answerId == A.yes -> {
                4.0
            }
            c3.answerId == A.yes && c4.answerId == A.no
                    || c3.answerId == A.no && c4.answerId == A.yes -> {
                3.0
            }
            else -> {
                0.0
            }
        }
    }

    private fun SLEspecificAntibodiesDomain(): Double {
        return antidsDNA.value!!.toDouble()
    }

    /**
     * Only the seven clinical domains count here, so points from antiphospholipid, complement and
     * anti-dsDNA alone can reach 10 and still fail classification.
     */
    private fun clinicalCriterionSatisfied(): Boolean {
        return constitutionalDomain() + hematologicDomain() + neuropsychiatricDomain() + mucocutaneousDomain() + serosalDomain() + musculoskeletalDomain() + renalDomain() > 0.0
    }

    override fun calculate() {
        // Visibility is updated before the total is computed and stored in score.
        updateQuestionVisibility()
        score = sectionsSum()
    }

    /**
     * ANA acts only as a gate and adds nothing to the total. The && chain skips the sum when ANA
     * is not yes, and sectionsSum is evaluated again here rather than read from score.
     */
    fun classifiesAsSLE() = ANA.answerId == A.yes && sectionsSum() >= 10.0 && clinicalCriterionSatisfied()
}
