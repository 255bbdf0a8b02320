/*
 * Computes a weighted score from four body regions, each with one dropdown area answer and three
 * segmented answers for redness, thickness and scaling. The question objects are looked up by key
 * once, when the model is constructed. calculate then reads their current values, weights each
 * region's summed answers, multiplies by that region's area answer, and stores the rounded total
 * in score.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters

class PASIModel (toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    val headArea = getDropdown(HEAD_AREA)
    val headRedness = getSegmented(HEAD_REDNESS)
    val headThickness = getSegmented(HEAD_THICKNESS)
    val headScaling = getSegmented(HEAD_SCALING)

    val armsArea = getDropdown(ARMS_AREA)
    val armsRedness = getSegmented(ARMS_REDNESS)
    val armsThickness = getSegmented(ARMS_THICKNESS)
    val armsScaling = getSegmented(ARMS_SCALING)

    val trunkArea = getDropdown(TRUNK_AREA)
    val trunkRedness = getSegmented(TRUNK_REDNESS)
    val trunkThickness = getSegmented(TRUNK_THICKNESS)
    val trunkScaling = getSegmented(TRUNK_SCALING)

    val legsArea = getDropdown(LEGS_AREA)
    val legsRedness = getSegmented(LEGS_REDNESS)
    val legsThickness = getSegmented(LEGS_THICKNESS)
    val legsScaling = getSegmented(LEGS_SCALING)

    override fun calculate() {

        // Every value is force-unwrapped, so calculate throws NullPointerException while any of
        // the sixteen answers is null. Example: area 2 with redness 1, thickness 2 and scaling 3
        // gives 2 × (6 × 0.1) = 1.2.
        val headScore: Double = headArea.value!! *
                ((headRedness.value!! + headThickness.value!! + headScaling.value!!) * 0.1)
        val armsScore: Double = armsArea.value!! *
                ((armsRedness.value!! + armsThickness.value!! + armsScaling.value!!) * 0.2)
        val trunkScore: Double = trunkArea.value!! *
                ((trunkRedness.value!! + trunkThickness.value!! + trunkScaling.value!!) * 0.3)
        val legsScore: Double = legsArea.value!! *
                ((legsRedness.value!! + legsThickness.value!! + legsScaling.value!!) * 0.4)

        // Region weights are 0.1, 0.2, 0.3 and 0.4 for head, arms, trunk and legs, so the same
        // answers count four times as much on the legs as on the head.
        val result: Double = headScore + armsScore + trunkScore + legsScore

        // The unrounded total is passed to Formatters.roundDecimal with 2 before being stored in
        // score.
        score = Formatters.roundDecimal(result, 2)
    }

    companion object {
        const val HEAD_SECTION = "head"

        const val HEAD_AREA = "headArea"
        const val HEAD_REDNESS = "headRedness"
        const val HEAD_THICKNESS = "headThickness"
        const val HEAD_SCALING = "headScaling"

        const val ARMS_SECTION = "arms"

        const val ARMS_AREA = "armsArea"
        const val ARMS_REDNESS = "armsRedness"
        const val ARMS_THICKNESS = "armsThickness"
        const val ARMS_SCALING = "armsScaling"

        const val TRUNK_SECTION = "trunk"

        const val TRUNK_AREA = "trunkArea"
        const val TRUNK_REDNESS = "trunkRedness"
        const val TRUNK_THICKNESS = "trunkThickness"
        const val TRUNK_SCALING = "trunkScaling"

        const val LEGS_SECTION = "legs"

        const val LEGS_AREA = "legsArea"
        const val LEGS_REDNESS = "legsRedness"
        const val LEGS_THICKNESS = "legsThickness"
        const val LEGS_SCALING = "legsScaling"
    }
}
