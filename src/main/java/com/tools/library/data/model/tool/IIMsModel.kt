/*
 * Scores a classification questionnaire by adding one weight per answered, visible question,
 * taking the weights from one of two tables picked by the muscle biopsy answer. calculate stores
 * that sum as the score, and iimProbability reads it back, so calculate must run first.
 * iimProbability maps the score through a logistic curve to a whole percentage. iimSubgroup works
 * from the answers alone, not the score, and returns a label from the resultHidden result's string
 * map. The order of the questions array has to match the column order of the points table.
 */
package com.tools.library.data.model.tool

import android.text.TextUtils
import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.data.model.question.interfaces.IAnswerable
import kotlin.math.exp

class IIMsModel(
    toolId: String, sections: Sections
): AbstractToolModel(toolId, sections) {
    companion object {
        const val RESULT_HIDDEN = "resultHidden"
        const val AGE_OF_ONSET = "ageOfOnset"
        const val UPPER_WEAKNESS = "upperWeakness"
        const val LOWER_WEAKNESS = "lowerWeakness"
        const val NECK_FLEXORS = "neckFlexors"
        const val LEGS = "legs"
        const val HELIOTROPE_RASH = "heliotropeRash"
        const val GOTTRONS_PAPULES = "gottronsPapules"
        const val GOTTRONS_SIGNS = "gottronsSign"
        const val DYSPHAGIA = "dysphagia"
        const val ANTI_JO = "antiJo"
        const val ELEVATED_LEVELS = "elevatedLevels"
        const val MUSCLE_BIOPSY = "muscleBiopsy"
        const val ENDOMYSIAL_INFILTRATION = "endomysialInfiltration"
        const val PERIMYSIAL_INFILTRATION = "perimysialInfiltration"
        const val ATROPHY = "atrophy"
        const val VACUOLES = "vacuoles"

        /**
         * IBM, PM, ADM, DM, JDM and OTHER are the keys iimSubgroup looks up in resultHidden's map.
         */
        const val IBM = "ibm"
        const val PM = "pm"
        const val ADM = "adm"
        const val DM = "dm"
        const val JDM = "jdm"
        const val PROBABLE = "probable"
        const val DEFINITE = "definite"
        const val POSSIBLE = "possible"
        const val OTHER = "other"
        const val NOT_CLASSIFIED = "notClassified"

        var YES = "yes"

        /**
         * Answer id of ageOfOnset that sends iimSubgroup into the JDM-or-other branch.
         */
        var LOW = "low"

        // Score weights indexed by [muscle biopsy answer][answer index][question index]
        val points = arrayOf(arrayOf(arrayOf(0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0)
            ,arrayOf(1.3,0.7,0.8,1.9,0.9,3.1,2.1,3.3,0.7,3.9,1.3,0.0,null,null,null,null),
            arrayOf(2.1,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null)),
            arrayOf(arrayOf(0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0)
            ,arrayOf(1.5,0.7,0.5,1.6,1.2,3.2,2.7,3.7,0.6,3.8,1.4,0.0,1.7,1.2,1.9,3.1),
            arrayOf(2.2,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null)))

        val resultRange = arrayOf(arrayOf(0.0, 5.3, 5.5, 7.5), arrayOf(0.0, 6.5, 6.7, 8.7))
    }


    val resultHidden = getResult(RESULT_HIDDEN)
    val ageOfOnset = getSegmented(AGE_OF_ONSET)
    val upperWeakness = getBoolean(UPPER_WEAKNESS)
    val lowerWeakness = getBoolean(LOWER_WEAKNESS)
    val neckFlexors = getBoolean(NECK_FLEXORS)
    val legs = getBoolean(LEGS)
    val heliotropeRash = getBoolean(HELIOTROPE_RASH)
    val gottronsPapules = getBoolean(GOTTRONS_PAPULES)
    val gottronsSign = getBoolean(GOTTRONS_SIGNS)
    val dysphagia = getBoolean(DYSPHAGIA)
    val antiJo = getBoolean(ANTI_JO)
    val elevatedLevels = getBoolean(ELEVATED_LEVELS)
    val muscleBiopsy = getBoolean(MUSCLE_BIOPSY)
    val endomysialInfiltration = getBoolean(ENDOMYSIAL_INFILTRATION)
    val perimysialInfiltration = getBoolean(PERIMYSIAL_INFILTRATION)
    val atrophy = getBoolean(ATROPHY)
    val vacuoles = getBoolean(VACUOLES)

    /**
     * Position k here is column k in every row of points, so adding or reordering questions means
     * changing the table to match.
     */
    val questions = arrayOf<IAnswerable>(
        ageOfOnset, upperWeakness, lowerWeakness, neckFlexors, legs, heliotropeRash, gottronsPapules, gottronsSign, dysphagia, antiJo,
        elevatedLevels, muscleBiopsy, endomysialInfiltration, perimysialInfiltration, atrophy, vacuoles
    )

    override fun calculate() {
        updateQuestionVisibility()
        // Reset before summing so that repeated calls don't add onto the previous total.
        setScore(0.0)
        // The biopsy answer picks which weight table applies: 1 (with biopsy) for yes, 0 for no.
        // (A yes/no question's answer index is 0 for yes, so the index is not the table.)
        val i: Int = if (muscleBiopsy.isPositive) 1 else 0
        // Example without a biopsy: ageOfOnset at answer index 1 adds points[0][1][0] = 1.3, and a
        // yes on heliotropeRash (column 5) adds 3.1, for a score of 4.4.
        for (k in questions.indices) {
            // An empty answerId means the question is unanswered; hidden questions are skipped
            // even if they still hold an answer.
            if (!TextUtils.isEmpty(questions[k].answerId) && !(questions[k] as IItemModel).isHidden()) {
                val j: Int = if (questions[k] is YesNoQuestion) (if ((questions[k] as YesNoQuestion).isPositive) 1 else 0) else questions[k].answerIndex!!
                // Row j is the answer index (for yes/no questions 1 for yes, 0 for no). Row 0
                // always adds 0, and only ageOfOnset has a third answer row. A null entry throws
                // here, so such questions must be hidden or unanswered for that table.
                setScore(getScore().toDouble() + points[i][j][k]!!)
            }
        }
    }

    /**
     * Computes 100 / (1 + e^(c - score)), with c = 6.49 for a positive biopsy and 5.33 otherwise,
     * rounded to the nearest whole percent; e.g. a score of 5.33 without a biopsy gives 1 / (1 +
     * 1) = 50.
     */
    fun iimProbability(): Int {
        val a: Double = if(muscleBiopsy.isPositive()) 1.0 + exp(6.49-getScore().toDouble()) else 1 + exp(5.33-getScore().toDouble())
        return Math.round((1.0/a)*100).toInt()
    }

    /**
     * Decision tree: the LOW age answer gives JDM if any of the three skin signs is positive, else
     * other; any other age answer with no skin sign gives IBM or PM; with a skin sign it gives ADM
     * when none of the four weakness questions is positive, else DM.
     */
    fun iimSubgroup(): String {
        return if(ageOfOnset.answerId == LOW) {
            if(!heliotropeRash.isPositive() && !gottronsPapules.isPositive() && !gottronsSign.isPositive()) resultHidden.getResultFromHashMap(OTHER)
                else resultHidden.getResultFromHashMap(JDM)
        } else if(!heliotropeRash.isPositive() && !gottronsPapules.isPositive() && !gottronsSign.isPositive()) {
            // A hidden vacuoles question counts as negative even when it holds a positive answer,
            // so that case falls to PM.
            if(!vacuoles.isHidden() && vacuoles.isPositive()) resultHidden.getResultFromHashMap(IBM) else resultHidden.getResultFromHashMap(PM)
        } else {
            if (!upperWeakness.isPositive() && !lowerWeakness.isPositive() && !neckFlexors.isPositive() && !legs.isPositive()) resultHidden.getResultFromHashMap(
                ADM) else resultHidden.getResultFromHashMap(
                DM)
        }
    }
}
