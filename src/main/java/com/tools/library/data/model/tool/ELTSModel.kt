/*
 * Computes three risk scores from the same numeric answers and writes each one, as text plus an
 * image name, into its own result item. calculate first refreshes question visibility and stops if
 * age is empty. It then wraps each score in an ELTS instance. That instance maps the points to a
 * risk band, picks a text template by band (and by age under 18 for the ELTS type) and formats the
 * points into it. Incomplete inputs yield null points: only the Hasford item then shows the
 * answer-all text, and the other two keep whatever they showed before.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.item.TextItemModel
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.utils.Formatters
import com.tools.library.utils.StringUtil
import java.util.Locale
import kotlin.math.pow

class ELTSModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    val age: NumberQuestion = getNumber(AGE)
    val spleen: NumberQuestion = getNumber(SPLEEN)
    val platelets: NumberQuestion = getNumber(PLATELETS)
    val blasts: NumberQuestion = getNumber(BLASTS)
    val eosinophils: NumberQuestion = getNumber(EOSINOPHILS)
    val basophils: NumberQuestion = getNumber(BASOPHILS)
    val answerAll: TextItemModel = getText(ANSWER_ALL)
    val eltsScoreResult: ResultItemModel = getResult(ELTS_SCORE)
    val sokalScoreResult: ResultItemModel = getResult(SOKAL_SCORE)
    val hasfordScoreResult: ResultItemModel = getResult(HASFORD_SCORE)

    override fun calculate() {
        updateQuestionVisibility()
        // Results are only updated once the age is known
        if (age.value == null) {
            // Returning here leaves every result item as the previous calculation set it.
            return
        }
        val eltsScore = ELTS(eltsScoreResult, getEltsScore(), ELTS.ELTSType.ELTS, age.value!!)
        val sokalScore = ELTS(sokalScoreResult, getSokalScore(), ELTS.ELTSType.SOKAL, age.value!!)
        val hasfordScore = ELTS(hasfordScoreResult, getHasfordScore(), ELTS.ELTSType.HASFORD, age.value!!)
        val allScores = arrayOf(eltsScore, sokalScore, hasfordScore)
        allScores.forEach {
            // getCurrentResult is null for the ELTS and Sokal types when their inputs are
            // incomplete, so those items are skipped rather than cleared.
            if (it.getCurrentResult() != null) {
                it.question.setResult(it.getCurrentResult()!!)
                it.question.setResultImage(it.getImage())
            }
        }
    }

    /**
     * Example: age 50 gives 5³ = 125 → 0.3125; platelets 250 give 0.25^-0.5 = 2 → 0.8208. With
     * spleen and blasts at 0 the total is 1.1333, which is LOW. Both power terms are rounded to
     * three decimals before weighting.
     */
    private fun getEltsScore(): Double? {
        val age = age.value ?: return null
        val spleen = spleen.value ?: return null
        val blasts = blasts.value ?: return null
        val platelets = platelets.value ?: return null
        return (Math.round((age / 10.toDouble()).pow(3.0) * 1000) /
            1000.toDouble() * 0.0025) + 0.0615 * spleen + 0.1052 * blasts +
            (Math.round((platelets / 1000.toDouble()).pow(-0.5) * 1000) / 1000.toDouble() * 0.4104)
    }

    /**
     * Age, platelets and basophils only contribute as 0/1 flags at their thresholds, and the sum
     * is scaled by 1000. Example: age 60, spleen 10, basophils 2, platelets 1000 and others 0 give
     * (0.6666 + 0.42) × 1000 = 1086.6, which is INTERMEDIATE.
     */
    private fun getHasfordScore(): Double? {
        val age = age.value ?: return null
        val spleen = spleen.value ?: return null
        val blasts = blasts.value ?: return null
        val platelets = platelets.value ?: return null
        val eosinophils = eosinophils.value ?: return null
        val basophils = basophils.value ?: return null
        val ageHasford = if (age < 50) 0.0 else 1.0
        val plateletsHasford = if (platelets < 1500) 0.0 else 1.0
        val basophilsHasford = if (basophils < 3) 0.0 else 1.0
        return (0.6666 * ageHasford + 0.0420 * spleen + 0.0584 * blasts +
            0.0413 * eosinophils + 0.2039 * basophilsHasford +
            1.0956 * plateletsHasford).times(1000)
    }

    /**
     * Returns e raised to a linear sum of offsets. When the exponent works out to 0, the score is
     * 1.0, which falls in the INTERMEDIATE band.
     */
    private fun getSokalScore(): Double? {
        val age = age.value ?: return null
        val spleen = spleen.value ?: return null
        val blasts = blasts.value ?: return null
        val platelets = platelets.value ?: return null
        return Math.E.pow(0.0116 * (age - 43.4) +
            0.0345 * (spleen - 7.51) + 0.188 *
            ((platelets / 700.toDouble()).pow(2.0) - 0.563) +
            0.0887 * (blasts - 2.1))
    }

    class ELTS(val question: ResultItemModel, val points: Double?, val type: ELTSType, age: Double) {

        /**
         * Only the ELTS type with age below 18 switches to the Young text keys; Sokal and Hasford
         * always use the adult keys.
         */
        var isYoungELTS: Boolean = age < 18 && type == ELTSType.ELTS

        fun getCurrentResult(): String? {
            val risk = getRisk()
            val key = when (risk) {
                ELTSResult.LOW -> if (isYoungELTS) LOW_RISK_YOUNG else LOW_RISK
                ELTSResult.INTERMEDIATE -> if (isYoungELTS) INTERMEDIATE_RISK_YOUNG else INTERMEDIATE_RISK
                ELTSResult.HIGH -> if (isYoungELTS) HIGH_RISK_YOUNG else HIGH_RISK
                ELTSResult.ANSWER_ALL -> ANSWER_ALL
            }
            // Null points always map to the ANSWER_ALL key. Only Hasford turns that into text, the
            // unformatted answer-all entry from the item's map.
            if (type == ELTSType.HASFORD &&
                key == ANSWER_ALL && points == null) {
                return question.getResultFromHashMap(ANSWER_ALL)
            }
            // ELTS and Sokal with null points end here, which calculate treats as nothing to show.
            if (points == null) return null
            val formattedPointValue = when (type) {
                ELTSType.ELTS -> StringUtil.formatDecimal(Formatters.variableQuadrupleFormatter(points), 4)
                ELTSType.SOKAL -> StringUtil.formatDecimal(Formatters.variableDoubleFormatter(points), 2)
                ELTSType.HASFORD -> StringUtil.formatDecimal(Formatters.variableDoubleFormatter(points), 2, 2)
            }
            // Assumes the item's map holds a template for every risk key and fills it with the
            // formatted points string as its single argument.
            return String.format(Locale.getDefault(), question.getResultFromHashMap(key)!!, formattedPointValue)
        }

        /**
         * ELTS and Hasford bands include their upper bounds. Sokal's LOW is strict, so exactly 0.8
         * is INTERMEDIATE, and 1.2 is still INTERMEDIATE.
         */
        fun getRisk(): ELTSResult {
            if (points == null) return ELTSResult.ANSWER_ALL
            return when (type) {
                ELTSType.ELTS -> when {
                    points <= 1.568 -> ELTSResult.LOW
                    points <= 2.2185 -> ELTSResult.INTERMEDIATE
                    else -> ELTSResult.HIGH
                }
                ELTSType.SOKAL -> when {
                    points < 0.8 -> ELTSResult.LOW
                    points <= 1.2 -> ELTSResult.INTERMEDIATE
                    else -> ELTSResult.HIGH
                }
                ELTSType.HASFORD -> {
                    when {
                        points <= 780.0 -> ELTSResult.LOW
                        points <= 1480.0 -> ELTSResult.INTERMEDIATE
                        else -> ELTSResult.HIGH
                    }
                }
            }
        }

        fun getImage(): String {
            val risk = getRisk()
            // Names are returned lowercased, for example "activitylevelgreen". The gray image is
            // only reached when points are null, which calculate never passes to setResultImage.
            return when (risk) {
                ELTSResult.LOW -> "ActivityLevelGreen".lowercase()
                ELTSResult.INTERMEDIATE -> "ActivityLevelOrange".lowercase()
                ELTSResult.HIGH -> "ActivityLevelRed".lowercase()
                ELTSResult.ANSWER_ALL -> "ActivityLevelGray".lowercase()
            }
        }

        enum class ELTSType {
            ELTS, SOKAL, HASFORD
        }

        enum class ELTSResult {
            LOW, INTERMEDIATE, HIGH, ANSWER_ALL
        }
    }

    companion object {

        /**
         * Used both as the text item key and as the result-map entry shown for incomplete Hasford
         * inputs.
         */
        const val ANSWER_ALL = "answerAll"
        const val HASFORD_SCORE = "hasfordScore"
        const val ELTS_SCORE = "eltsScore"
        const val SOKAL_SCORE = "sokalScore"

        const val HIGH_RISK_YOUNG = "highRiskYoung"
        const val HIGH_RISK = "highRisk"
        const val INTERMEDIATE_RISK_YOUNG = "intermediateRiskYoung"
        const val INTERMEDIATE_RISK = "intermediateRisk"
        const val LOW_RISK_YOUNG = "lowRiskYoung"
        const val LOW_RISK = "lowRisk"

        const val AGE = "age"
        const val SPLEEN = "spleen"
        const val PLATELETS = "platelets"
        const val BLASTS = "blasts"
        const val EOSINOPHILS = "eosinophils"
        const val BASOPHILS = "basophils"
    }
}
