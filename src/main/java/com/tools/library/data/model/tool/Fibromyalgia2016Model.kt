/*
 * Scores a fibromyalgia classification from questionnaire answers. The score is the sum of the
 * five wpi region questions plus the six sssscore symptom questions. getResult applies the
 * classification thresholds to those same two sums, but only after the two condition questions
 * pass their gate.
 */
package com.tools.library.data.model.tool

import androidx.annotation.IntDef
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class Fibromyalgia2016Model(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    companion object {
        @Result const val CLASSIFIED_AS_FIBROMYALGIA = 0
        @Result const val NOT_CLASSIFIED_AS_FIBROMYALGIA = 1
    }

    /**
     * SOURCE retention keeps this annotation for lint checks only, restricting annotated Ints to
     * the two result constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        CLASSIFIED_AS_FIBROMYALGIA,
        NOT_CLASSIFIED_AS_FIBROMYALGIA
    )
    annotation class Result

    private val conditions: List<AbstractQuestionModel> = listOf(
        getQuestion("condition1"),
        getQuestion("condition2")
    )

    private val wpi: List<AbstractQuestionModel> = listOf(
        getQuestion("leftUpperRegion"),
        getQuestion("rightUpperRegion"),
        getQuestion("leftLowerRegion"),
        getQuestion("rightLowerRegion"),
        getQuestion("axialRegion")
    )

    private val sssscore: List<AbstractQuestionModel> = listOf(
        getQuestion("fatigue"),
        getQuestion("wakingUnrefreshed"),
        getQuestion("cognitiveSymptoms"),
        getQuestion("headaches"),
        getQuestion("painAbdomen"),
        getQuestion("depression")
    )

    override fun calculate() {
        mScore = sumList(wpi) + sumList(sssscore)
    }

    @Result
    override fun getResult(): Int {
        // The condition answers must sum to exactly 2.0; any other total returns not classified
        // before the symptom sums are checked.
        if (sumList(conditions) != 2.0) {
            return NOT_CLASSIFIED_AS_FIBROMYALGIA
        }

        // && binds tighter than ||, so this reads as (wpi at least 7 and sssscore at least 5) or
        // (wpi 4 to 6 and sssscore at least 9); for example, wpi 5 with sssscore 9 is classified,
        // but with 8 it is not.
        return if (sumList(wpi) >= 7 && sumList(sssscore) >= 5 ||
            4 <= sumList(wpi) && sumList(wpi) <= 6 && sumList(sssscore) >= 9) {
            CLASSIFIED_AS_FIBROMYALGIA
        } else {
            NOT_CLASSIFIED_AS_FIBROMYALGIA
        }
    }
}
