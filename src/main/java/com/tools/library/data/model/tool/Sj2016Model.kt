/*
 * Classifies a case against Sjögren's criteria from answers held in the tool's sections. Three
 * question groups are looked up once, when the model is built. calculate turns the primary
 * criteria into the score, and getResult combines that score with the inclusion and exclusion
 * sums, so calculate has to run before getResult.
 */
package com.tools.library.data.model.tool

import androidx.annotation.IntDef
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class Sj2016Model(
    @Tool.Id toolId: String,
    sections: Sections
) :
    AbstractToolModel(toolId, sections) {
    /**
     * Any nonzero sum over these meets the entry condition, since getResult only asks for a sum
     * above zero.
     */
    private val inclusion: List<AbstractQuestionModel> = listOf(
        getQuestion("dryEyes"),
        getQuestion("sandInEyes"),
        getQuestion("tearSubstitutes"),
        getQuestion("dryMouth"),
        getQuestion("frequentDrink"),
        getQuestion("suspicionOfSjS")
    )

    /**
     * One nonzero value here blocks classification, because getResult requires this sum to be
     * exactly 0.0.
     */
    private val exclusion: List<AbstractQuestionModel> = listOf(
        getQuestion("radiationTreatment"),
        getQuestion("hepatitisC"),
        getQuestion("aids"),
        getQuestion("amyloidosis"),
        getQuestion("graftVsHost"),
        getQuestion("igG4")
    )

    private val primaryCriteria: List<AbstractQuestionModel> = listOf(
        getQuestion("sialadenitis"),
        getQuestion("antiSSA"),
        getQuestion("ocularStainingScore"),
        getQuestion("schirmersTest"),
        getQuestion("salivaFlow")
    )

    override fun calculate() {
        // The score comes only from these five items; inclusion and exclusion answers never add to
        // it.
        mScore = sumList(primaryCriteria)
    }

    @Result override fun getResult(): Int {
        // All three conditions must hold. For example, inclusion 1, exclusion 0 and score 4 gives
        // CLASSIFIED_AS_SJOGREN, while score 3 or any nonzero exclusion gives
        // NOT_CLASSIFIED_AS_SJOGREN.
        if (sumList(inclusion) > 0.0 && sumList(exclusion) == 0.0 && score.toDouble() >= 4.0) {
            return CLASSIFIED_AS_SJOGREN
        }
        return NOT_CLASSIFIED_AS_SJOGREN
    }

    /**
     * This flag and the next report two of getResult's conditions separately, and both are
     * recomputed on every read.
     */
    val isExclusionPresent: Boolean
        get() = sumList(exclusion) > 0

    val isInclusionSatisfied: Boolean
        get() = sumList(inclusion) > 0

    // MARK: - Result
    @IntDef(
        value = [CLASSIFIED_AS_SJOGREN, NOT_CLASSIFIED_AS_SJOGREN]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Result

    companion object {
        @Result const val CLASSIFIED_AS_SJOGREN: Int = 0
        @Result const val NOT_CLASSIFIED_AS_SJOGREN: Int = 1
    }
}
