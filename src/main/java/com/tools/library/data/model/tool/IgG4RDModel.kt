/*
 * Decides whether a case meets a points-based set of classification criteria from the answers held
 * in the tool's sections. Each property looks up one question by its Q key when the model is
 * built. The questions are then grouped into exclusion questions, directly summed inclusion
 * questions and three organ groups. isCriteriaMet combines the entry question, the exclusion check
 * and the inclusion total, which getInclustionPoints builds from the per-group helpers. calculate
 * only refreshes question visibility, so callers read the outcome from isCriteriaMet or the point
 * getters themselves.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.YesNoQuestion

class IgG4RDModel(toolID: String, sections: Sections): AbstractToolModel(toolID, sections) {

    /**
     * Gate question: isCriteriaMet returns false unless this is answered yes, whatever the points.
     */
    val entry = getBoolean(Q.entry)

    val fever = getBoolean(Q.fever)
    val glucocorticoids = getBoolean(Q.glucocorticoids)
    val leukopenia = getBoolean(Q.leukopenia)
    val eosinophilia = getBoolean(Q.eosinophilia)
    val ANCA = getBoolean(Q.ANCA)
    val antibodies = getBoolean(Q.antibodies)
    val cryoglobulinemia = getBoolean(Q.cryoglobulinemia)
    val findings = getBoolean(Q.findings)
    val progression = getBoolean(Q.progression)
    val abnormalities = getBoolean(Q.abnormalities)
    val splenomegaly = getBoolean(Q.splenomegaly)
    val infiltrates = getBoolean(Q.infiltrates)
    val ROS = getBoolean(Q.ROS)
    val nInflammation = getBoolean(Q.nInflammation)
    val vasculitis = getBoolean(Q.vasculitis)
    val necrosis = getBoolean(Q.necrosis)
    val gInflammation = getBoolean(Q.gInflammation)
    val macrophages = getBoolean(Q.macrophages)
    val castelman = getBoolean(Q.castelman)
    val chron = getBoolean(Q.chron)
    val hashimoto = getBoolean(Q.hashimoto)

    /**
     * Dropdown questions carry their points in value; these five are added straight into the
     * total, and a null value counts as nothing.
     */
    val histopathology = getDropdown(Q.histopathology)
    val immunostaining = getDropdown(Q.immunostaining)
    val serumIgG4 = getDropdown(Q.serumIgG4)
    val glands = getDropdown(Q.glands)
    val pancreas = getDropdown(Q.pancreas)
    /**
     * Each organ group has a yes/no lead question (chest, kidney, retroperitoneum) whose yes
     * answer switches on that group's points.
     */
    val chest = getBoolean(Q.chest)
    val peribronchovascular = getBoolean(Q.peribronchovascular)
    val paravertebral = getBoolean(Q.paravertebral)
    val kidney = getBoolean(Q.kidney)
    val hypocomplementemia = getBoolean(Q.hypocomplementemia)
    val pelvis = getBoolean(Q.pelvis)
    val cortex = getBoolean(Q.cortex)
    val retroperitoneum = getBoolean(Q.retroperitoneum)
    val diffuse = getBoolean(Q.diffuse)
    val circumferential = getBoolean(Q.circumferential)

    /**
     * Each group array keeps its lead question as a member, so the lead's own value also competes
     * in that group's maximum.
     */
    val inclusionCriteria: Array<AbstractQuestionModel> = arrayOf(histopathology, immunostaining, serumIgG4, glands, pancreas)
    val inclusionChest: Array<AbstractQuestionModel> = arrayOf(chest, peribronchovascular, paravertebral)
    val inclusionKidney: Array<AbstractQuestionModel> = arrayOf(kidney, hypocomplementemia, pelvis, cortex)
    val inclusionRetroperitoneum: Array<AbstractQuestionModel> = arrayOf(retroperitoneum, diffuse, circumferential)

    /**
     * A yes answer to any of these 21 questions makes the criteria fail.
     */
    val exclusionCriteria: Array<YesNoQuestion> = arrayOf(fever, glucocorticoids, leukopenia, eosinophilia, ANCA, antibodies,
        cryoglobulinemia, findings, progression, abnormalities, splenomegaly, infiltrates, ROS, nInflammation, vasculitis,
        necrosis, gInflammation, macrophages, castelman, chron, hashimoto)

    /**
     * Only an exact yes counts as positive, so answers of no or no answer at all pass; an empty
     * array returns true.
     */
    private fun areAllAnswersNegative(questions: Array<YesNoQuestion>): Boolean {
        for (question in questions)
            if (question.answerId == A.yes)
                return false
        return true
    }

    /**
     * Null values are skipped rather than forced, so unanswered dropdowns add 0 to the sum.
     */
    private fun sumQuestions(models: Array<AbstractQuestionModel>): Double {
        var sum = 0.0
        for (model in models)
            if (model.value != null)
                sum += model.value!!
        return sum
    }

    /**
     * No score is set here; the outcome comes from isCriteriaMet.
     */
    override fun calculate() {
        updateQuestionVisibility()
    }

    fun isCriteriaMet(): Boolean {
        // The && chain stops at the first false, so points are only computed once entry is yes and
        // no exclusion is yes. For example, group points of 10 + 0 + 0 plus an inclusion sum of 12
        // give 22, which passes the threshold of 20.
        return entry.answerId == A.yes && getExclusionNegative() && getInclustionPoints() >= 20
    }

    fun getInclustionPoints(): Double {
        return inclusionChestPoints() +
                inclusionKidneyPoints() +
                inclusionRetroperitoneumPoints() +
                sumQuestions(inclusionCriteria)
    }

    /**
     * Adds only the highest value in the group, not the sum: values of 0, 10 and 4 add 10. When
     * chest is yes, every question in the group needs a non-null value, because the `!!` inside
     * the lambda throws otherwise.
     */
    fun inclusionChestPoints(): Double {
        return if (chest.answerId == A.yes) {
            inclusionChest.maxOfOrNull { it.value!! }!!
        } else {
            0.0
        }
    }

    /**
     * Same highest-value rule as the chest group, over the four kidney questions.
     */
    fun inclusionKidneyPoints(): Double {
        return if (kidney.answerId == A.yes) {
            return inclusionKidney.maxOfOrNull { it.value!! }!!
        } else {
            0.0
        }
    }

    /**
     * Same highest-value rule, over the three retroperitoneum questions.
     */
    fun inclusionRetroperitoneumPoints(): Double {
        return if (retroperitoneum.answerId == A.yes) {
            return inclusionRetroperitoneum.maxOfOrNull { it.value!! }!!
        } else {
            0.0
        }
    }

    fun getExclusionNegative(): Boolean {
        return areAllAnswersNegative(exclusionCriteria)
    }

    /**
     * Question ids used by getBoolean and getDropdown to find each question in the sections.
     */
    object Q {
        // Simple questions
        const val entry = "entry"

        const val fever = "fever"
        const val glucocorticoids = "glucocorticoids"
        const val leukopenia = "leukopenia"
        const val eosinophilia = "eosinophilia"
        const val ANCA = "ANCA"
        const val antibodies = "antibodies"
        const val cryoglobulinemia = "cryoglobulinemia"
        const val findings = "findings"
        const val progression = "progression"
        const val abnormalities = "abnormalities"
        const val splenomegaly = "splenomegaly"
        const val infiltrates = "infiltrates"
        const val ROS = "ROS"
        const val nInflammation = "nInflammation"
        const val vasculitis = "vasculitis"
        const val necrosis = "necrosis"
        const val gInflammation = "gInflammation"
        const val macrophages = "macrophages"
        const val castelman = "castelman"
        const val chron = "chron"
        const val hashimoto = "hashimoto"

        const val histopathology = "histopathology"
        const val immunostaining = "immunostaining"
        const val serumIgG4 = "serumIgG4"
        const val glands = "glands"
        const val pancreas = "pancreas"
        const val chest = "chest"
        const val peribronchovascular = "peribronchovascular"
        const val paravertebral = "paravertebral"
        const val kidney = "kidney"
        const val hypocomplementemia = "hypocomplementemia"
        const val pelvis = "pelvis"
        const val cortex = "cortex"
        const val retroperitoneum = "retroperitoneum"
        const val diffuse = "diffuse"
        const val circumferential = "circumferential"
    }

    /**
     * Answer ids compared against answerId; only yes is tested in this class.
     */
    object A {
        const val yes = "yes"
        const val no = "no"
    }

    object R {
        const val criteriaMet = "criteriaMet"
        const val criteriaNotMet = "criteriaNotMet"
    }
}
