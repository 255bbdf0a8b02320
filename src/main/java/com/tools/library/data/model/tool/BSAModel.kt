/*
 * Turns the weight and height answers into one score passed to setScore; a missing answer leaves
 * the score at 0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import kotlin.math.sqrt

class BSAModel(toolId: String, sections: Sections): AbstractToolModel(toolId, sections) {

    companion object {
        const val WEIGHT = "weight"
        const val HEIGHT = "height"
        const val EMPTY_BSA = "empty"
    }

    val weight = getNumber(WEIGHT)
    val height = getNumber(HEIGHT)

    override fun calculate() {
        var bsa = 0.0
        if (weight.isAnswered() && height.isAnswered()) {
            // Example: weight 60 and height 150 give sqrt(9000) ≈ 94.87, then divided by 60 ≈
            // 1.58.
            bsa = sqrt(weight.value!!.times(height.value!!)) / 60
        }

        setScore(bsa)
    }
}
