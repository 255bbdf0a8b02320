/*
 * Scores a clinical findings checklist by adding points for positive answers across nine organ
 * groups, each group clamped to its own ceiling. calculate first refreshes question visibility,
 * then reads the abnormalities answer to choose persistent or non-persistent scoring. That one
 * flag, kept in isPersistent, decides both which points a yes answer earns and which cap each
 * group gets. Each group method builds an array of question fields and hands it to
 * calculateGroupScore, which skips hidden questions. The capped group totals are added in a fixed
 * order, and the sum is stored in the inherited score.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.SegmentedQuestion
import com.tools.library.data.model.question.YesNoQuestion
import com.tools.library.utils.Formatters

/**
 * The property initializers below run during construction, after the base class constructor has
 * received toolID and sections, so each question field is resolved once per model instance.
 */
class BVASModel(toolID: String, sections: Sections): AbstractToolModel(toolID, sections){

    companion object {
        /**
         * Each id here is used twice: to fetch the question field and as a key into
         * alternativePoints. calculateGroupScore looks points up by the question's own id, so a
         * yes answer only finds its points when that id equals the constant.
         */
        const val FIRST_ASSESMENT = "firstAssessment"

        //SYSTEMIC
        const val ABNORMALITIES = "abnormalities"
        const val MYALGIA = "myalgia"
        const val ARTHRALGIA = "arthralgia"
        const val FEVER = "fever"
        const val WEIGHT_LOSS = "weightLoss"

        //SKIN
        const val INFARCT = "infarct"
        const val PURPURA = "purpura"
        const val ULCER = "ulcer"
        const val GANGRENE = "gangrene"
        const val OTHER_SKIN_VASCULITIS = "otherSkinVasculitis"

        //MUCUS MEBRANES AND ENT
        const val MOUTH_ULCERS = "mouthUlcers"
        const val GENITAL_ULCERS = "genitalUlcers"
        const val ADNEXAL_INFLAMMATION = "adnexalInflammation"
        const val SIGNIFICANT_PROPTOSIS = "significantProptosis"
        const val SCLERITIS = "scleritis"
        const val CONJUNCTIVITIS = "conjunctivitis"
        const val BLURRED_VISION = "blurredVision"
        const val SUDDEN_VISUAL_LOSS = "suddenVisualLoss"
        const val UVEITIS = "uveitis"
        const val RETINAL_CHANGES = "retinalChanges"
        const val BLOODY_NASAL_DISCHARGE = "bloodyNasalDischarge"
        const val PARANASAL_SINUS = "paranasalSinus"
        const val SUBGLOTTIC_STENOSIS = "subglotticStenosis"
        const val CONDUCTIVE_HEARING_LOSS = "conductiveHearingLoss"
        const val SENSORINEURAL = "sensorineural"

        //PULMONARY
        const val WHEEZE = "wheeze"
        const val NODULES = "nodules"
        const val PLEURAL_EFFUSION = "pleuralEffusion"
        const val INFILTRATE = "infiltrate"
        const val ENDOBRONCHIAL_INVOLVEMENT = "endobronchialInvolvement"
        const val MASSIVE_HAEMOPTYSIS = "massiveHaemoptysis"
        const val RESPIRATORY_FAILURE = "respiratoryFailure"

        //CARDIOVASCULAR
        const val LOSS_PULSES = "lossPulses"
        const val VALVULAR_HEART_DISEASE = "valvularHeartDisease"
        const val PERICARDITIS = "pericarditis"
        const val ISCHAEMIC_CARDIAC_PAIN = "ischaemicCardiacPain"
        const val CARDIOMYOPATHY = "cardiomyopathy"
        const val CONGESTIVE_CARDIAC_FAILURE = "congestiveCardiacFailure"

        //ABDOMINAL
        const val PERITONITIS = "peritonitis"
        const val BLOODY_DIARRHOEA = "bloodyDiarrhoea"
        const val ISCHAEMIC_ABDOMINAL_PAIN = "ischaemicAbdominalPain"

        //RENAL
        const val HYPERTENSION = "hypertension"
        const val PROTEINURIA = "proteinuria"
        const val HAEMATURIA = "haematuria"
        const val SERUM_CREATININE = "serumCreatinine"
        const val RISE_IN_SERUM_CREATININE = "riseInSerumCreatinine"

        //NEUROLOGICAL
        const val  HEADACHE = "headache"
        const val MENINGITIS = "meningitis"
        const val ORGANIC_CONFUSION = "organicConfusion"
        const val SEIZURES = "seizures"
        const val CEREBROVASCULAR_ACCIDENT = "cerebrovascularAccident"
        const val SPINAL_CORDLESION = "spinalCordLesion"
        const val CRANIAL_NERVE_PALSY = "cranialNervePalsy"
        const val SENSORY_PERIPHERAL_NEUROPATHY = "sensoryPeripheralNeuropathy"
        const val MONONEURITIS_MULTIPLEX = "mononeuritisMultiplex"

        /**
         * Answer id of the abnormalities question that selects persistent scoring; any other
         * answer id, including null, makes the equality false and selects the higher
         * non-persistent caps and alternativePoints.
         */
        const val PERSISTENT_ANSWER_ID = "persistent"

        /**
         * Points a yes answer earns when isPersistent is false, keyed by question id. The map
         * lives in the companion object, so all model instances share it. It is read only for
         * visible, positive YesNoQuestions, and the lookup is asserted non-null, so every such
         * question that can be answered yes needs an entry here.
         */
        val alternativePoints = hashMapOf(
            //General first
            FIRST_ASSESMENT to 1.0,
            ABNORMALITIES to 1.0,
            MYALGIA to 1.0,
            ARTHRALGIA to 1.0,
            FEVER to 2.0,
            WEIGHT_LOSS to 2.0,
            //Skin
            INFARCT to 2.0,
            PURPURA to 2.0,
            ULCER to 4.0,
            GANGRENE to 6.0,
            OTHER_SKIN_VASCULITIS to 2.0,
            //MUCUS MEBRANES AND ENT
            MOUTH_ULCERS to 2.0,
            GENITAL_ULCERS to 1.0,
            ADNEXAL_INFLAMMATION to 4.0,
            SIGNIFICANT_PROPTOSIS to 4.0,
            SCLERITIS to 2.0,
            CONJUNCTIVITIS to 1.0,
            BLURRED_VISION to 3.0,
            SUDDEN_VISUAL_LOSS to 6.0,
            UVEITIS to 6.0,
            RETINAL_CHANGES to 6.0,
            BLOODY_NASAL_DISCHARGE to 4.0,
            PARANASAL_SINUS to 2.0,
            SUBGLOTTIC_STENOSIS to 6.0,
            CONDUCTIVE_HEARING_LOSS to 3.0,
            SENSORINEURAL to 6.0,
            //Pulmonary
            WHEEZE to 2.0,
            NODULES to 3.0,
            PLEURAL_EFFUSION to 4.0,
            INFILTRATE to 4.0,
            ENDOBRONCHIAL_INVOLVEMENT to 4.0,
            MASSIVE_HAEMOPTYSIS to 6.0,
            RESPIRATORY_FAILURE to 6.0,
            //Cardiovascular
            LOSS_PULSES to 4.0,
            VALVULAR_HEART_DISEASE to 4.0,
            PERICARDITIS to 3.0,
            ISCHAEMIC_CARDIAC_PAIN to 4.0,
            CARDIOMYOPATHY to 6.0,
            CONGESTIVE_CARDIAC_FAILURE to 6.0,
            //Abdominal
            PERITONITIS to 9.0,
            BLOODY_DIARRHOEA to 9.0,
            ISCHAEMIC_ABDOMINAL_PAIN to 6.0,
            // Renal
            HYPERTENSION to 4.0,
            PROTEINURIA to 4.0,
            HAEMATURIA to 6.0,
            SERUM_CREATININE to 0.0,
            RISE_IN_SERUM_CREATININE to 6.0,
            //Neurological
            HEADACHE to 1.0,
            MENINGITIS to 3.0,
            ORGANIC_CONFUSION to 3.0,
            SEIZURES to 9.0,
            CEREBROVASCULAR_ACCIDENT to 9.0,
            SPINAL_CORDLESION to 9.0,
            CRANIAL_NERVE_PALSY to 6.0,
            SENSORY_PERIPHERAL_NEUROPATHY to 6.0,
            MONONEURITIS_MULTIPLEX to 9.0
        )

    }

    /**
     * Starts true but is overwritten at the start of every calculate run; the group methods and
     * calculateGroupScore read it, so their results follow the abnormalities answer only after
     * that assignment.
     */
    var isPersistent: Boolean = true

    //All questions
    val firstAssessment = getBoolean(FIRST_ASSESMENT)
    /**
     * Feeds only the persistent flag in calculate, through its answerId; it is not listed in any
     * group.
     */
    val abnormalities = getSegmented(ABNORMALITIES)
    val myalgia = getBoolean(MYALGIA)
    val arthralgia = getBoolean(ARTHRALGIA)
    val fever = getBoolean(FEVER)
    val weightLoss = getBoolean(WEIGHT_LOSS)
    val infarct = getBoolean(INFARCT)
    val purpura = getBoolean(PURPURA)
    val ulcer = getBoolean(ULCER)
    val gangrene = getBoolean(GANGRENE)
    val otherSkinVasculitis = getBoolean(OTHER_SKIN_VASCULITIS)
    val mouthUlcers = getBoolean(MOUTH_ULCERS)
    val genitalUlcers = getBoolean(GENITAL_ULCERS)
    val adnexalInflammation = getBoolean(ADNEXAL_INFLAMMATION)
    val significantProptosis = getBoolean(SIGNIFICANT_PROPTOSIS)
    val scleritis = getBoolean(SCLERITIS)
    val conjunctivitis = getBoolean(CONJUNCTIVITIS)
    val blurredVision = getBoolean(BLURRED_VISION)
    val suddenVisualLoss = getBoolean(SUDDEN_VISUAL_LOSS)
    val uveitis = getBoolean(UVEITIS)
    val retinalChanges = getBoolean(RETINAL_CHANGES)
    val bloodyNasalDischarge = getBoolean(BLOODY_NASAL_DISCHARGE)
    val paranasalSinus = getBoolean(PARANASAL_SINUS)
    val subglotticStenosis = getBoolean(SUBGLOTTIC_STENOSIS)
    val conductiveHearingLoss = getBoolean(CONDUCTIVE_HEARING_LOSS)
    val sensorineural = getBoolean(SENSORINEURAL)
    val wheeze = getBoolean(WHEEZE)
    val nodules = getBoolean(NODULES)
    val pleuralEffusion = getBoolean(PLEURAL_EFFUSION)
    val infiltrate = getBoolean(INFILTRATE)
    val endobronchialInvolvement = getBoolean(ENDOBRONCHIAL_INVOLVEMENT)
    val massiveHaemoptysis = getBoolean(MASSIVE_HAEMOPTYSIS)
    val respiratoryFailure = getBoolean(RESPIRATORY_FAILURE)
    val lossPulses = getBoolean(LOSS_PULSES)
    val valvularHeartDisease = getBoolean(VALVULAR_HEART_DISEASE)
    val pericarditis = getBoolean(PERICARDITIS)
    val ischaemicCardiacPain = getBoolean(ISCHAEMIC_CARDIAC_PAIN)
    val cardiomyopathy = getBoolean(CARDIOMYOPATHY)
    val congestiveCardiacFailure = getBoolean(CONGESTIVE_CARDIAC_FAILURE)
    val peritonitis = getBoolean(PERITONITIS)
    val bloodyDiarrhoea = getBoolean(BLOODY_DIARRHOEA)
    val ischaemicAbdominalPain = getBoolean(ISCHAEMIC_ABDOMINAL_PAIN)
    val hypertension = getBoolean(HYPERTENSION)
    val proteinuria = getBoolean(PROTEINURIA)
    val haematuria = getBoolean(HAEMATURIA)
    /**
     * Fetched with getSegmented instead of getBoolean; if it is a SegmentedQuestion,
     * calculateGroupScore adds its own value in both modes and skips it when that value is null.
     */
    val serumCreatinine = getSegmented(SERUM_CREATININE)
    val riseInSerumCreatinine = getBoolean(RISE_IN_SERUM_CREATININE)
    val headache = getBoolean(HEADACHE)
    val meningitis = getBoolean(MENINGITIS)
    val organicConfusion = getBoolean(ORGANIC_CONFUSION)
    val seizures = getBoolean(SEIZURES)
    val cerebrovascularAccident = getBoolean(CEREBROVASCULAR_ACCIDENT)
    val spinalCordLesion = getBoolean(SPINAL_CORDLESION)
    val cranialNervePalsy = getBoolean(CRANIAL_NERVE_PALSY)
    val sensoryPeripheralNeuropathy = getBoolean(SENSORY_PERIPHERAL_NEUROPATHY)
    val mononeuritisMultiplex = getBoolean(MONONEURITIS_MULTIPLEX)

    /**
     * Recomputes the total from the current answers and writes it to score instead of returning
     * it, so callers read score afterwards.
     */
    override fun calculate() {

        // Must run first, because calculateGroupScore drops questions whose isHidden is set; stale
        // visibility would count or skip the wrong answers.
        updateQuestionVisibility()

        // Must be set before any group method runs, since each one reads it for its cap and for
        // the points a yes answer earns.
        isPersistent = abnormalities.answerId == PERSISTENT_ANSWER_ID

        // Each addend is already clamped, so the total cannot exceed 33 in persistent mode
        // (2+3+3+3+3+3+4+6+6) or 63 otherwise (3+6+6+6+6+6+9+12+9).
        var score = getGeneralScore()
        score += getCutaneusScore()
        score += getMucusMebranesScore()
        score += getEntScore()
        score += getChestScore()
        score += getCardioScore()
        score += getAbdominalScore()
        score += getRenalScore()
        score += getNeuroScore()

        // The summed Double is passed through Formatters.roundDecimal with 2 before it is stored.
        this.score = Formatters.roundDecimal(score, 2)
    }

    /**
     * Caps are 2 when persistent and 3 otherwise; for example, non-persistent fever (2) plus
     * weight loss (2) gives 4, which is clamped to 3.
     */
    private fun getGeneralScore(): Double {
        val generalScore = arrayOf(
            myalgia,
            arthralgia,
            fever,
            weightLoss)

        var score = calculateGroupScore(generalScore)

        // Only a ceiling is enforced; a total at or below the cap is returned unchanged.
        if (isPersistent && score > 2) {
            score = 2.0
        } else if (!isPersistent && score > 3) {
            score = 3.0
        }
        return score
    }

    /**
     * Caps are 3 and 6; in non-persistent mode, ulcer (4) plus gangrene (6) sum to 10 and return
     * 6.
     */
    private fun getCutaneusScore(): Double {
        val cutaneusScore = arrayOf(
            infarct,
            purpura,
            ulcer,
            gangrene,
            otherSkinVasculitis)

        var score = calculateGroupScore(cutaneusScore)

        if (isPersistent && score > 3) {
            score = 3.0
        } else if (!isPersistent && score > 6) {
            score = 6.0
        }
        return score
    }

    /**
     * This group holds the mouth, genital and eye items with caps 3 and 6, while the nose, sinus
     * and ear items are scored separately in getEntScore; non-persistent sudden visual loss (6)
     * plus uveitis (6) gives 12, clamped to 6.
     */
    private fun getMucusMebranesScore(): Double {
        val mucusMebranesScore = arrayOf(
            mouthUlcers,
            genitalUlcers,
            adnexalInflammation,
            significantProptosis,
            scleritis,
            conjunctivitis,
            blurredVision,
            suddenVisualLoss,
            uveitis,
            retinalChanges)

        var score = calculateGroupScore(mucusMebranesScore)

        if (isPersistent && score > 3) {
            score = 3.0
        } else if (!isPersistent && score > 6) {
            score = 6.0
        }
        return score
    }

    /**
     * Caps are 3 and 6; a non-persistent subglottic stenosis alone (6) already reaches the
     * ceiling, so further yes answers add nothing.
     */
    private fun getEntScore(): Double {
        val entScore = arrayOf(
            bloodyNasalDischarge,
            paranasalSinus,
            subglotticStenosis,
            conductiveHearingLoss,
            sensorineural)

        var score = calculateGroupScore(entScore)

        if (isPersistent && score > 3) {
            score = 3.0
        } else if (!isPersistent && score > 6) {
            score = 6.0
        }
        return score
    }

    /**
     * Caps are 3 and 6; non-persistent wheeze (2) plus nodules (3) gives 5 and passes unchanged.
     */
    private fun getChestScore(): Double {
        val chestScore = arrayOf(
            wheeze,
            nodules,
            pleuralEffusion,
            infiltrate,
            endobronchialInvolvement,
            massiveHaemoptysis,
            respiratoryFailure)

        var score = calculateGroupScore(chestScore)

        if (isPersistent && score > 3) {
            score = 3.0
        } else if (!isPersistent && score > 6) {
            score = 6.0
        }
        return score
    }

    /**
     * Caps are 3 and 6; non-persistent pericarditis (3) plus loss of pulses (4) gives 7, clamped
     * to 6.
     */
    private fun getCardioScore(): Double {
        val cardioScore = arrayOf(
            lossPulses,
            valvularHeartDisease,
            pericarditis,
            ischaemicCardiacPain,
            cardiomyopathy,
            congestiveCardiacFailure)

        var score = calculateGroupScore(cardioScore)

        if (isPersistent && score > 3) {
            score = 3.0
        } else if (!isPersistent && score > 6) {
            score = 6.0
        }
        return score
    }

    /**
     * Caps are 4 and 9; a single non-persistent peritonitis (9) reaches the ceiling, so adding
     * bloody diarrhoea (9) still returns 9.
     */
    private fun getAbdominalScore(): Double {
        val abdominalScore = arrayOf(
            peritonitis,
            bloodyDiarrhoea,
            ischaemicAbdominalPain)

        var score = calculateGroupScore(abdominalScore)

        if (isPersistent && score > 4) {
            score = 4.0
        } else if (!isPersistent && score > 9) {
            score = 9.0
        }
        return score
    }

    /**
     * This group has the highest caps, 6 and 12; non-persistent hypertension (4), proteinuria (4)
     * and haematuria (6) already give 14, clamped to 12 whatever the creatinine value adds.
     */
    private fun getRenalScore(): Double {
        val renalScore = arrayOf(
            hypertension,
            proteinuria,
            haematuria,
            serumCreatinine,
            riseInSerumCreatinine,)

        var score = calculateGroupScore(renalScore)

        if (isPersistent && score > 6) {
            score = 6.0
        } else if (!isPersistent && score > 12) {
            score = 12.0
        }
        return score
    }

    /**
     * Caps are 6 and 9; non-persistent headache (1) plus meningitis (3) gives 4 unchanged, while
     * any single 9-point item reaches the ceiling.
     */
    private fun getNeuroScore(): Double {
        val neuroScore = arrayOf(
            headache,
            meningitis,
            organicConfusion,
            seizures,
            cerebrovascularAccident,
            spinalCordLesion,
            cranialNervePalsy,
            sensoryPeripheralNeuropathy,
            mononeuritisMultiplex)

        var score = calculateGroupScore(neuroScore)

        if (isPersistent && score > 6) {
            score = 6.0
        } else if (!isPersistent && score > 9) {
            score = 9.0
        }
        return score
    }

    /**
     * Sums one group's visible answers. A YesNoQuestion adds its own value in persistent mode;
     * otherwise it adds its alternativePoints entry when positive and 0.0 when not. A
     * SegmentedQuestion adds its value in both modes. Any other question type matches no branch
     * and adds nothing. An empty or fully hidden group returns 0.0.
     */
    private fun calculateGroupScore(questions: Array<out AbstractQuestionModel>): Double {
        var groupScore = 0.0

        // Filtering happens before scoring, so hidden questions add nothing even when they were
        // answered earlier.
        val filtered = questions.filter { !it.isHidden }

        for (it in filtered) {
            when (it) {
                is YesNoQuestion -> {
                    // The persistent branch does not test isPositive or read alternativePoints;
                    // whatever the question's value holds is added as is.
                    val value = if (isPersistent) {
                        it.value
                }
                else {
                    // The non-null assertion after this inner if covers both branches, so the 0.0
                    // branch never fails, and a positive answer needs its id present in
                    // alternativePoints.
                    if (it.isPositive) {
                        alternativePoints[it.id]
                    } else {
                        0.0
                    }!!
                }
                    groupScore += value
            }

                is SegmentedQuestion -> {
                    // A null value skips to the next question through continue, while a value of
                    // zero is added as zero.
                    groupScore += it.value ?: continue
                }
            }
        }

        // The group method that called this applies the cap; this total is unclamped.
        return groupScore
    }
}
