/*
 * Runs an estimation exercise with ten fixed cases. getResult picks the case from the tool id, and
 * getScore, correctAnswers and referenceScore each branch on that case to give its own formula,
 * answer key and reference value. calculate uses the function switch to show either the case
 * section or the four measurement sections. numberOfCorrectAnswers checks the six area and redness
 * answers against the answer key, and allQuestionsAnswered reports whether all six are filled.
 */
package com.tools.library.data.model.tool

import androidx.annotation.IntDef
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.network.entity.ToolID
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class EyeballPasiModel2(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * Limits getResult to the CASE_1..CASE_10 constants (0 to 9). SOURCE retention means only lint
     * checks it and it is gone at runtime.
     */
    @IntDef(CASE_1, CASE_2, CASE_3, CASE_4, CASE_5, CASE_6, CASE_7, CASE_8, CASE_9, CASE_10)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Result

    /**
     * Each of these is looked up once, when the model is built, so these ids must exist in the
     * sections passed to the constructor.
     */
    val functionSwitch: SegmentedQuestion = getSegmented(FUNCTION_SWITCH)
    val caseSection: Section = getSection(CASE)
    val areaSection: Section = getSection(AREA)
    val rednessSection: Section = getSection(REDNESS)
    val scalingSection: Section = getSection(SCALING)
    val thicknessSection: Section = getSection(THICKNESS)

    override fun calculate() {
        // Visibility changes only when the id equals TOOL_ID exactly; for the per-case tool ids,
        // calculate leaves every section as it is.
        if (toolId == TOOL_ID) {
            // When GALLERY is chosen, the case section is hidden and the four measurement sections
            // are shown. Any other answerId does the reverse.
            if (functionSwitch.answerId == GALLERY) {
                caseSection.setIsHidden(true)
                areaSection.setIsHidden(false)
                rednessSection.setIsHidden(false)
                scalingSection.setIsHidden(false)
                thicknessSection.setIsHidden(false)
            } else {
                caseSection.setIsHidden(false)
                areaSection.setIsHidden(true)
                rednessSection.setIsHidden(true)
                scalingSection.setIsHidden(true)
                thicknessSection.setIsHidden(true)
            }
        }
    }

    /**
     * Each region scores (redness + two fixed per-case constants) × area × weight, with weights
     * legs 0.4, trunk 0.3 and arms 0.2, and the three are summed. A null value counts as 0. In the
     * default case, legs redness 2 and area 3 give (2+1+1)×(3×0.4) = 4.8. Every branch returns a
     * number, so the result is never null.
     */
    override fun getScore(): Double? {
            val trunkArea = getQuestion(TRUNK_AREA).value ?: 0.0
            val trunkRedness = getQuestion(TRUNK_REDNESS).value ?: 0.0

            val armsArea = getQuestion(ARMS_AREA).value ?: 0.0
            val armsRedness = getQuestion(ARMS_REDNESS).value ?: 0.0

            val legsArea = getQuestion(LEGS_AREA).value ?: 0.0
            val legsRedness = getQuestion(LEGS_REDNESS).value ?: 0.0

            return when (result) {
                // CASE_3 and CASE_4 share one formula, as do CASE_9 and CASE_10, even though
                // correctAnswers gives each of them its own key.
                CASE_2 -> (legsRedness + 1 + 2) * (legsArea * 0.4) + ((trunkRedness + 1 + 1) * (trunkArea * 0.3) + (
                        (armsRedness + 1 + 1) * (armsArea * 0.2)
                        ))
                CASE_3, CASE_4 -> (legsRedness + 1 + 2) * (legsArea * 0.4) + ((trunkRedness + 1 + 2) * (trunkArea * 0.3) + (
                        (armsRedness + 1 + 2) * (armsArea * 0.2)
                        ))
                CASE_5 -> (legsRedness + 2 + 3) * (legsArea * 0.4) + ((trunkRedness + 2 + 3) * (trunkArea * 0.3) + (
                        (armsRedness + 2 + 2) * (armsArea * 0.2)
                        ))
                CASE_6 -> (legsRedness + 2 + 2) * (legsArea * 0.4) + ((trunkRedness + 2 + 2) * (trunkArea * 0.3) + (
                        (armsRedness + 2 + 2) * (armsArea * 0.2)
                        ))
                CASE_7 -> (legsRedness + 2 + 3) * (legsArea * 0.4) + ((trunkRedness + 1 + 2) * (trunkArea * 0.3) + (
                        (armsRedness + 2 + 3) * (armsArea * 0.2)
                        ))
                CASE_8 -> (legsRedness + 2 + 3) * (legsArea * 0.4) + ((trunkRedness + 2 + 3) * (trunkArea * 0.3) + (
                        (armsRedness + 2 + 3) * (armsArea * 0.2)
                        ))
                CASE_9, CASE_10 -> (legsRedness + 2 + 2) * (legsArea * 0.4) + ((trunkRedness + 2 + 2) * (trunkArea * 0.3) + (
                        (armsRedness + 2 + 2) * (armsArea * 0.2)
                        ))
                else -> (legsRedness + 1 + 1) * (legsArea * 0.4) + ((trunkRedness + 1 + 1) * (trunkArea * 0.3) + (
                        (armsRedness + 1 + 1) * (armsArea * 0.2)
                        ))
            }
        }

    /**
     * The indexes run trunk area, trunk redness, arms area, arms redness, legs area, legs redness,
     * the order numberOfCorrectAnswers reads them in. Each read builds a new array.
     */
    val correctAnswers: IntArray
        get() = when (result) {
            CASE_2 -> intArrayOf(2, 2, 2, 2, 2, 2);
            CASE_3 -> intArrayOf(2, 2, 2, 2, 2, 2);
            CASE_4 -> intArrayOf(3, 2, 2, 2, 3, 2);
            CASE_5 -> intArrayOf(2, 2, 3, 3, 3, 3);
            CASE_6 -> intArrayOf(3, 2, 3, 3, 4, 2);
            CASE_7 -> intArrayOf(4, 2, 4, 3, 4, 3);
            CASE_8 -> intArrayOf(4, 2, 4, 2, 4, 3);
            CASE_9 -> intArrayOf(6, 2, 4, 2, 5, 2);
            CASE_10 -> intArrayOf(7, 3, 5, 3, 5, 3);
            else -> intArrayOf(2, 1, 2, 1, 2, 1);
        }

    /**
     * Counts matches from 0 to 6. An unanswered redness counts as index 0, and no key has 0 in a
     * redness slot, so an unanswered redness never counts as correct. Area dropdown indexes are
     * compared as they are. With the default key, only a trunk-area index of 2 matching gives 1.
     */
    val numberOfCorrectAnswers: Int
        get() {
            val trunkRednessAnswer = getSegmented(TRUNK_REDNESS)
            val armsRednessAnswer = getSegmented(ARMS_REDNESS)
            val legsRednessAnswer = getSegmented(LEGS_REDNESS)

            val trunkRedness = if (trunkRednessAnswer.isAnswered) trunkRednessAnswer.answerIndex else 0
            val armsRedness = if (armsRednessAnswer.isAnswered) armsRednessAnswer.answerIndex else 0
            val legsRedness = if (legsRednessAnswer.isAnswered) legsRednessAnswer.answerIndex else 0

            return (if (getDropdown(TRUNK_AREA).answerIndex == correctAnswers[0]) 1 else 0) +
                    (if (trunkRedness == correctAnswers[1]) 1 else 0) +
                    (if (getDropdown(ARMS_AREA).answerIndex == correctAnswers[2]) 1 else 0) +
                    (if (armsRedness == correctAnswers[3]) 1 else 0) +
                    (if (getDropdown(LEGS_AREA).answerIndex == correctAnswers[4]) 1 else 0) +
                    (if (legsRedness == correctAnswers[5]) 1 else 0)
        }

    /**
     * Only the nine per-case tool ids map to CASE_2..CASE_10. Every other ToolID, including the
     * one for TOOL_ID, becomes CASE_1.
     */
    @Result
    override fun getResult(): Int = when (ToolID.fromId(toolId)) {
            ToolID.EYEBALL_PASI_CASE_2 -> CASE_2
            ToolID.EYEBALL_PASI_CASE_3 -> CASE_3
            ToolID.EYEBALL_PASI_CASE_4 -> CASE_4
            ToolID.EYEBALL_PASI_CASE_5 -> CASE_5
            ToolID.EYEBALL_PASI_CASE_6 -> CASE_6
            ToolID.EYEBALL_PASI_CASE_7 -> CASE_7
            ToolID.EYEBALL_PASI_CASE_8 -> CASE_8
            ToolID.EYEBALL_PASI_CASE_9 -> CASE_9
            ToolID.EYEBALL_PASI_CASE_10 -> CASE_10
            else -> CASE_1
        }

    /**
     * A fixed value for each case, shown next to getScore for comparison. Every branch returns a
     * number, so it is never null.
     */
    val referenceScore: Double?
        get() = when (result) {
            CASE_2 -> 4.0;
            CASE_3 -> 4.5;
            CASE_4 -> 8.0;
            CASE_5 -> 11.3;
            CASE_6 -> 13.6;
            CASE_7 -> 18.9;
            CASE_8 -> 20.1;
            CASE_9 -> 22.2;
            CASE_10 -> 29.4;
            else -> 2.7;
        }

    /**
     * An area counts as answered when its value is anything but -1.0, including null. A redness
     * counts as answered when it is not null. All six must count.
     */
    fun allQuestionsAnswered(): Boolean {
        val count = 0 +
                (if (getQuestion(TRUNK_AREA).value != -1.0) 1 else 0) +
                (if (getQuestion(TRUNK_REDNESS).value != null) 1 else 0) +
                (if (getQuestion(ARMS_AREA).value != -1.0) 1 else 0) +
                (if (getQuestion(ARMS_REDNESS).value != null) 1 else 0) +
                (if (getQuestion(LEGS_AREA).value != -1.0) 1 else 0) +
                (if (getQuestion(LEGS_REDNESS).value != null) 1 else 0)
        return count == 6
    }

    companion object {
        /**
         * calculate compares the raw toolId to this string, while getResult goes through
         * ToolID.fromId.
         */
        const val TOOL_ID = "EyeballPASI"

        const val CASE_1 = 0
        const val CASE_2 = 1
        const val CASE_3 = 2
        const val CASE_4 = 3
        const val CASE_5 = 4
        const val CASE_6 = 5
        const val CASE_7 = 6
        const val CASE_8 = 7
        const val CASE_9 = 8
        const val CASE_10 = 9

        const val FUNCTION_SWITCH = "functionSwitch"
        /**
         * Compared with functionSwitch.answerId to choose the measurement layout.
         */
        const val GALLERY = "firstAnswer"

        const val CASE = "case"
        const val AREA = "area"
        const val REDNESS = "redness"
        const val SCALING = "scaling"
        const val THICKNESS = "thickness"

        /**
         * These ids are used both as question lookups and as the segmented and dropdown lookups in
         * numberOfCorrectAnswers.
         */
        const val TRUNK_AREA = "trunkArea"
        const val TRUNK_REDNESS = "trunkRedness"
        const val ARMS_AREA = "armsArea"
        const val ARMS_REDNESS = "armsRedness"
        const val LEGS_AREA = "legsArea"
        const val LEGS_REDNESS = "legsRedness"
    }

}
