/*
 * Provides a body-mass calculation as a companion function, usable without an instance.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import kotlin.math.pow

class BMIModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        /**
         * Height is divided by 100 before squaring: weight 70 and height 175 give 70 / 1.75² ≈
         * 22.86.
         */
        fun calculateBMI(weight: Double, height: Double): Double = weight / ((height / 100).pow(2))
    }
}
