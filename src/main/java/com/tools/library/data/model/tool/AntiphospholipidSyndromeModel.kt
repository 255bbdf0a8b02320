/*
 * Scores 1.0 when fever or pregnancy morbidity is positive and at least one of lupus, aCL or
 * anti-glycoprotein is positive; in every other case it scores 0.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class AntiphospholipidSyndromeModel(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {

    val fever = getBoolean(FEVER)
    val pregnancyMorbidity = getBoolean(PREGNANCY_MORBIDITY)
    val lupus = getBoolean(LUPUS)
    val aCL = getBoolean(ACL)
    val antiGlycoprotein = getBoolean(ANTI_GLYCOPROTEIN)

    override fun calculate() {
        val criterion1 = fever.isPositive || pregnancyMorbidity.isPositive
        val criterion2 = lupus.isPositive || (aCL.isPositive || antiGlycoprotein.isPositive)
        // Example: fever alone gives 0.0, and fever plus aCL gives 1.0.
        score = if (criterion1 && criterion2) 1.0 else 0.0
    }

    companion object {
        val FEVER = "fever"
        val PREGNANCY_MORBIDITY = "pregnancyMorbidity"
        val LUPUS = "lupus"
        val ACL = "aCL"
        val ANTI_GLYCOPROTEIN = "antiGlycoprotein"
    }

}
