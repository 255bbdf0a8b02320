/*
 * Computes a CD-EIS score from answers about five gut segments: ileum, right colon, transverse
 * colon, left colon and rectum. Each segment has an explored flag, deep and superficial ulcer
 * answers, ulcerated and non-ulcerated stenosis flags, and diseased and ulcerated surface numbers.
 * The questions are fetched once by key when the object is built, then grouped into arrays by the
 * role they play in the formula. calculate() refreshes visibility, checks that the input is
 * complete, and then stores either a negative status code or the computed score through setScore.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.NumberQuestion
import com.tools.library.data.model.question.YesNoQuestion

class CDEISModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * Each question is looked up once during construction by its companion key, so the same
     * question objects are read on every later calculate() call.
     */
    private val ileumExplored = getBoolean(ILEUM_EXPLORED)
    private val ileumDeepUlcers = getBoolean(ILEUM_DEEP_ULCERS)
    private val ileumSuperficialUlcers = getBoolean(ILEUM_SUPERFICIAL_ULCERS)
    private val ileumUlceratedStenosis = getBoolean(ILEUM_ULCERATED_STENOSIS)
    private val ileumNonUlceratedStenosis = getBoolean(ILEUM_NON_ULCERATED_STENOSIS)
    private val ileumDiseaseSurface = getNumber(ILEUM_DISEASE_SURFACE)
    private val ileumUlcerationsSurface = getNumber(ILEUM_ULCERATIONS_SURFACE)

    private val rightColonExplored = getBoolean(RIGHTCOLON_EXPLORED)
    private val rightColonDeepUlcers = getBoolean(RIGHTCOLON_DEEP_ULCERS)
    private val rightColonSuperficialUlcers = getBoolean(RIGHTCOLON_SUPERFICIAL_ULCERS)
    private val rightColonUlceratedStenosis = getBoolean(RIGHTCOLON_ULCERATED_STENOSIS)
    private val rightColonNonUlceratedStenosis = getBoolean(RIGHTCOLON_NONULCERATED_STENOSIS)
    private val rightColonDiseaseSurface = getNumber(RIGHTCOLON_DISEASE_SURFACE)
    private val rightColonUlcerationsSurface = getNumber(RIGHTCOLON_ULCERATIONS_SURFACE)

    private val transverseColonExplored = getBoolean(TRANSVERSECOLON_EXPLORED)
    private val transverseColonDeepUlcers = getBoolean(TRANSVERSECOLON_DEEP_ULCERS)
    private val transverseColonSuperficialUlcers = getBoolean(TRANSVERSECOLON_SUPERFICIAL_ULCERS)
    private val transverseColonUlceratedStenosis = getBoolean(TRANSVERSECOLON_ULCERATED_STENOSIS)
    private val transverseColonNonUlceratedStenosis = getBoolean(TRANSVERSECOLON_NONULCERATED_STENOSIS)
    private val transverseColonDiseaseSurface = getNumber(TRANSVERSECOLON_DISEASE_SURFACE)
    private val transverseColonUlcerationsSurface = getNumber(TRANSVERSECOLON_ULCERATIONS_SURFACE)

    private val leftColonExplored = getBoolean(LEFTCOLON_EXPLORED)
    private val leftColonDeepUlcers = getBoolean(LEFTCOLON_DEEP_ULCERS)
    private val leftColonSuperficialUlcers = getBoolean(LEFTCOLON_SUPERFICIAL_ULCERS)
    private val leftColonUlceratedStenosis = getBoolean(LEFTCOLON_ULCERATED_STENOSIS)
    private val leftColonNonUlceratedStenosis = getBoolean(LEFTCOLON_NONULCERATED_STENOSIS)
    private val leftColonDiseaseSurface = getNumber(LEFTCOLON_DISEASE_SURFACE)
    private val leftColonUlcerationsSurface = getNumber(LEFTCOLON_ULCERATIONS_SURFACE)

    private val rectumExplored = getBoolean(RECTUM_EXPLORED)
    private val rectumColonDeepUlcers = getBoolean(RECTUM_COLON_DEEP_ULCERS)
    private val rectumColonSuperficialUlcers = getBoolean(RECTUM_COLON_SUPERFICIAL_ULCERS)
    private val rectumColonUlceratedStenosis = getBoolean(RECTUM_COLON_ULCERATED_STENOSIS)
    private val rectumColonNonUlceratedStenosis = getBoolean(RECTUM_COLON_NON_ULCERATED_STENOSIS)
    private val rectumColonDiseaseSurface = getNumber(RECTUM_COLON_DISEASE_SURFACE)
    private val rectumColonUlcerationsSurface = getNumber(RECTUM_COLON_ULCERATIONS_SURFACE)

    /**
     * The deep and superficial ulcer answers of all five segments, summed as the ulcer-depth
     * component.
     */
    private val ulcerationArray = arrayOf<AbstractQuestionModel>(
            ileumDeepUlcers,
            ileumSuperficialUlcers,
            rightColonDeepUlcers,
            rightColonSuperficialUlcers,
            transverseColonDeepUlcers,
            transverseColonSuperficialUlcers,
            leftColonDeepUlcers,
            leftColonSuperficialUlcers,
            rectumColonDeepUlcers,
            rectumColonSuperficialUlcers)

    /**
     * The diseased and ulcerated surface answers of all five segments; their total is divided by
     * 10 in calculate().
     */
    private val surfaceArray = arrayOf<AbstractQuestionModel>(
            ileumDiseaseSurface,
            ileumUlcerationsSurface,
            rightColonDiseaseSurface,
            rightColonUlcerationsSurface,
            transverseColonDiseaseSurface,
            transverseColonUlcerationsSurface,
            leftColonDiseaseSurface,
            leftColonUlcerationsSurface,
            rectumColonDiseaseSurface,
            rectumColonUlcerationsSurface)

    /**
     * The explored flags; their summed values serve as the segment count that divides the score.
     */
    private val segmentsArray = arrayOf<AbstractQuestionModel>(
            ileumExplored,
            rightColonExplored,
            transverseColonExplored,
            leftColonExplored,
            rectumExplored)

    /**
     * One array per stenosis kind, so each kind can add its 3 points at most once across all
     * segments.
     */
    private val ulceratedStenosisArray = arrayOf<YesNoQuestion>(
            ileumUlceratedStenosis,
            rightColonUlceratedStenosis,
            transverseColonUlceratedStenosis,
            leftColonUlceratedStenosis,
            rectumColonUlceratedStenosis)

    private val nonUlceratedStenosisArray = arrayOf<YesNoQuestion>(
            ileumNonUlceratedStenosis,
            rightColonNonUlceratedStenosis,
            transverseColonNonUlceratedStenosis,
            leftColonNonUlceratedStenosis,
            rectumColonNonUlceratedStenosis)

    /**
     * Recomputed on every read. Segments that are not explored are skipped. Once a check fails,
     * answered stays false for the rest of the checks. Example: if only the ileum is explored and
     * its ulcerations surface is unanswered, the result is false even if other segments are
     * complete. Ulcer and stenosis answers are not checked here.
     */
    private val areQuestionsAnswered: Boolean
        get() {
            // rules :
            // - both surface questions of every explored segment must be answered

            var answered = true
            if (ileumExplored.isPositive())
                answered = answered && ileumDiseaseSurface.isAnswered() && ileumUlcerationsSurface.isAnswered()
            if (rightColonExplored.isPositive())
                answered = answered && rightColonDiseaseSurface.isAnswered() && rightColonUlcerationsSurface.isAnswered()
            if (transverseColonExplored.isPositive())
                answered = answered && transverseColonDiseaseSurface.isAnswered() && transverseColonUlcerationsSurface.isAnswered()
            if (leftColonExplored.isPositive())
                answered = answered && leftColonDiseaseSurface.isAnswered() && leftColonUlcerationsSurface.isAnswered()
            if (rectumExplored.isPositive())
                answered = answered && rectumColonDiseaseSurface.isAnswered() && rectumColonUlcerationsSurface.isAnswered()

            return answered
        }

    /**
     * True when any of the five explored flags is positive; calculate() tests this before it
     * checks the surface answers.
     */
    private fun isAtLeastOneSegmentAnswred(): Boolean {
        // rules :
        // - at least one segment should be marked explored

        return ileumExplored.isPositive() || rightColonExplored.isPositive() || transverseColonExplored.isPositive() || leftColonExplored.isPositive() || rectumExplored.isPositive()
    }

    /**
     * Returns 3.0 on the first question that is both positive and visible, so two segments with
     * the same stenosis kind still add only 3. Returns 0.0 when there is none.
     */
    private fun isQuestionPositive(questions: Array<YesNoQuestion>): Double {
        questions.forEach {
            if (it.isPositive() && !it.isHidden())
                return 3.0
        }
        return 0.0
    }

    /**
     * Null values and hidden questions count as 0. The non-null assertion reads the value again
     * after the null check on the same item.
     */
    private fun sumArray(questions: Array<AbstractQuestionModel>): Double {
        var sum = 0.0
        questions.forEach {
            sum += if (it.getValue() == null || it.isHidden()) {
                0.0
            } else {
                it.getValue()!!
            }

        }
        return sum
    }

    /**
     * Stores -2.0 when no segment is explored, and -1.0 when an explored segment lacks a surface
     * answer. These checks run in that order, so -2.0 takes precedence.
     */
    override fun calculate() {
        // Runs first because sumArray and isQuestionPositive skip hidden questions, so visibility
        // must match the current answers before anything is summed.
        updateQuestionVisibility()

        if (!isAtLeastOneSegmentAnswred()) {
            setScore(-2.0)
            return
        }

        if (!areQuestionsAnswered) {
            setScore(-1.0)
            return
        }

        // CD-EIS is built from 4 components:
        // 1 - the sum of the ulcer depth answers along the gut
        // 2 - the sum of the diseased and ulcerated surface answers, divided by 10
        // 3 - the number of segments explored, which divides the first two
        // 4 - 3 points added for any ulcerated stenosis and 3 for any non-ulcerated stenosis

        // 1 - depth of ulcers along the gut
        val ulcSum = sumArray(ulcerationArray)

        // 2 - ulcerated and diseased surface area along the gut
        val diseaseSum = sumArray(surfaceArray)
        // Example: diseased and ulcerated surfaces totalling 50 give psSum 5.
        val psSum = diseaseSum / 10

        // 3 - number of segments explored
        val segments = sumArray(segmentsArray)

        // 4 - stenosis
        val score = if (segments == 0.0) {
            0.0
        } else {
            // Example: ulcSum 12, psSum 5 and 2 segments give (12 + 5) / 2 = 8.5. An ulcerated
            // stenosis in any visible segment then makes it 11.5, and a non-ulcerated stenosis as
            // well makes it 14.5.
            var score = (ulcSum + psSum) / segments
            score += isQuestionPositive(ulceratedStenosisArray)
            score += isQuestionPositive(nonUlceratedStenosisArray)
            score
        }

        setScore(score)
    }

    /**
     * Lookup keys for the questions. The string values, not the constant names, are what
     * getBoolean and getNumber receive.
     */
    companion object {

        const val ILEUM_EXPLORED = "ileumExplored"
        const val ILEUM_DEEP_ULCERS = "ileumDeepUlcers"
        const val ILEUM_SUPERFICIAL_ULCERS = "ileumSuperficialUlcers"
        const val ILEUM_ULCERATED_STENOSIS = "ileumUlceratedStenosis"
        const val ILEUM_NON_ULCERATED_STENOSIS = "ileumNonUlceratedStenosis"
        const val ILEUM_DISEASE_SURFACE = "ileumDiseaseSurface"
        const val ILEUM_ULCERATIONS_SURFACE = "ileumUlcerationsSurface"

        const val RIGHTCOLON_EXPLORED = "rightColonExplored"
        const val RIGHTCOLON_DEEP_ULCERS = "rightColonDeepUlcers"
        const val RIGHTCOLON_SUPERFICIAL_ULCERS = "rightColonSuperficialUlcers"
        const val RIGHTCOLON_ULCERATED_STENOSIS = "rightColonUlceratedStenosis"
        const val RIGHTCOLON_NONULCERATED_STENOSIS = "rightColonNonUlceratedStenosis"
        const val RIGHTCOLON_DISEASE_SURFACE = "rightColonDiseaseSurface"
        const val RIGHTCOLON_ULCERATIONS_SURFACE = "rightColonUlcerationsSurface"

        const val TRANSVERSECOLON_EXPLORED = "transverseColonExplored"
        const val TRANSVERSECOLON_DEEP_ULCERS = "transverseColonDeepUlcers"
        const val TRANSVERSECOLON_SUPERFICIAL_ULCERS = "transverseColonSuperficialUlcers"
        const val TRANSVERSECOLON_ULCERATED_STENOSIS = "transverseColonUlceratedStenosis"
        const val TRANSVERSECOLON_NONULCERATED_STENOSIS = "transverseColonNonUlceratedStenosis"
        const val TRANSVERSECOLON_DISEASE_SURFACE = "transverseColonDiseaseSurface"
        const val TRANSVERSECOLON_ULCERATIONS_SURFACE = "transverseColonUlcerationsSurface"

        const val LEFTCOLON_EXPLORED = "leftColonExplored"
        const val LEFTCOLON_DEEP_ULCERS = "leftColonDeepUlcers"
        const val LEFTCOLON_SUPERFICIAL_ULCERS = "leftColonSuperficialUlcers"
        const val LEFTCOLON_ULCERATED_STENOSIS = "leftColonUlceratedStenosis"
        const val LEFTCOLON_NONULCERATED_STENOSIS = "leftColonNonUlceratedStenosis"
        const val LEFTCOLON_DISEASE_SURFACE = "leftColonDiseaseSurface"
        const val LEFTCOLON_ULCERATIONS_SURFACE = "leftColonUlcerationsSurface"

        /**
         * The rectum key strings start with "rectum" and have no "Colon" in them, even though the
         * constant names contain RECTUM_COLON.
         */
        const val RECTUM_EXPLORED = "rectumExplored"
        const val RECTUM_COLON_DEEP_ULCERS = "rectumDeepUlcers"
        const val RECTUM_COLON_SUPERFICIAL_ULCERS = "rectumSuperficialUlcers"
        const val RECTUM_COLON_ULCERATED_STENOSIS = "rectumUlceratedStenosis"
        const val RECTUM_COLON_NON_ULCERATED_STENOSIS = "rectumNonUlceratedStenosis"
        const val RECTUM_COLON_DISEASE_SURFACE = "rectumDiseaseSurface"
        const val RECTUM_COLON_ULCERATIONS_SURFACE = "rectumUlcerationsSurface"
    }
}
