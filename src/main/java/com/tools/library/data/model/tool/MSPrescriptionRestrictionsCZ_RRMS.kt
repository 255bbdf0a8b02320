/*
 * Decides which questions of a six-question form and which drug entries are shown, based on the
 * answers given. calculate walks every item of the input and output sections and sets isHidden
 * from questionShouldBeVisible, so visibility is rebuilt from the current answers on each call.
 * Input questions open in a chain, one after another. Drug entries depend on allQuestionsAnswered
 * plus per-drug rules that compare answerIds with the A constants, and any output item not listed
 * falls to the else branch.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Section
import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.SegmentedQuestion

class MSPrescriptionRestrictionsCZ_RRMS(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    object S {
        const val INPUT_SECTION = "inputSection"
        const val OUTPUT_SECTION = "outputSection"
    }

    object A {
        const val lessFourFive = "lessFourFive"
        const val fourFive = "fourFive"
        const val five = "five"
        const val fiveFive = "fiveFive"
        const val moreFiveFive = "moreFiveFive"

        const val lessTwo = "lessTwo"
        const val two = "two"
        const val moreTwo = "moreTwo"

        const val yes = "yes"
        const val no = "no"
    }

    object Q {
        const val EDSS = "EDSS"
        const val activeForm = "activeForm"
        const val relapseQuantity = "relapseQuantity"
        const val relapseQuality = "relapseQuality"
        const val MRILesions = "MRILesions"
        const val firstLine = "firstLine"
        const val answerAll = "answerAll"

        const val noDrugs = "noDrugs"

        const val mavenclad = "mavenclad"
        const val lemtrada = "lemtrada"
        const val tecfidera = "tecfidera"
        const val gilenya = "gilenya"

        const val tysabri = "tysabri"

        const val avonex = "avonex"
        const val extavia = "extavia"
        const val rebif = "rebif"
        const val plegridy = "plegridy"
        const val betaferon = "betaferon"
        const val copaxone = "copaxone"

        const val aubagio = "aubagio"
        const val ocrevus = "ocrevus"
    }

    val edss = getSegmented(Q.EDSS)
    val activeForm = getSegmented(Q.activeForm)
    val relapseQuantity = getSegmented(Q.relapseQuantity)
    val relapseQuality = getSegmented(Q.relapseQuality)
    val MRILesions = getSegmented(Q.MRILesions)
    val firstLine = getSegmented(Q.firstLine)

    val inputSection = getSection(S.INPUT_SECTION)
    val outputSection = getSection(S.OUTPUT_SECTION)

    /**
     * A question counts as answered here when its answerIndex is set. Every drug rule also
     * requires this, so no drug shows until all six are answered.
     */
    private fun allQuestionsAnswered(): Boolean = listOf(edss, activeForm, relapseQuantity, relapseQuality, MRILesions, firstLine).all { it.answerIndex != null }
    /**
     * Returns true when the EDSS answer is the given option or any later one in edssOptions,
     * because takeLast(size - index) keeps the list from that index onward. For example, fiveFive
     * has index 3 and takeLast(2) gives [fiveFive, moreFiveFive], while moreFiveFive gives only
     * itself. A null edss answerId gives false.
     */
    private fun edssLessThan(lessThanAnswer: String): Boolean {
        val edssOptions = arrayListOf(A.lessFourFive, A.fourFive, A.five, A.fiveFive, A.moreFiveFive)
        val lessThanAnswerIndex = edssOptions.indexOf(lessThanAnswer)
        val options = edssOptions.takeLast(edssOptions.size - lessThanAnswerIndex)
        return options.contains(edss.answerId)
    }

    /**
     * Visibility is recomputed for every item from the answers alone; no earlier hidden state is
     * kept.
     */
    private fun updateInputSectionQuestionVisibility() = inputSection.sectionQuestionsMap.values.forEach { it.isHidden = !questionShouldBeVisible(it) }
    private fun updateOutputSectionQuestionVisibility() = outputSection.sectionQuestionsMap.values.forEach { it.isHidden = !questionShouldBeVisible(it) }

    /**
     * Cases for visible drugs
     */
    private fun isFirstSetVisible(): Boolean {
        // This rule is shared by avonex, extavia, rebif, plegridy, betaferon, copaxone and
        // aubagio. It needs activeForm yes, EDSS lessFourFive or fourFive, and relapseQuantity two
        // or moreTwo.
        val isActive = activeForm.answerId == A.yes
        val lowEdss =  edss.answerId == A.lessFourFive || edss.answerId == A.fourFive
        val highRelapses =  relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo
        return allQuestionsAnswered() && isActive && lowEdss && highRelapses
    }

    fun mavencladOcrevusVisible(): Boolean {
        // edssLessThan(moreFiveFive) holds only for the moreFiveFive answer, so both mavenclad and
        // ocrevus need that EDSS answer plus yes to relapseQuality and firstLine.
        val case1 = relapseQuality.answerId == A.yes && firstLine.answerId == A.yes && edssLessThan(A.moreFiveFive)
        return allQuestionsAnswered() && case1
    }

    fun lemtradaVisible(): Boolean {
        val case1 = relapseQuality.answerId == A.yes && firstLine.answerId == A.yes
        // Neither lemtrada case checks EDSS.
        val case2 = (relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo) && MRILesions.answerId == A.yes
        return allQuestionsAnswered() && (case1 || case2)
    }

    fun tysabriVisible(): Boolean {
        val case1 = (relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo) && MRILesions.answerId == A.yes
        val case2 = (relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo) && firstLine.answerId == A.yes
        return allQuestionsAnswered() && (case1 || case2)
    }

    fun tecfideraVisible(): Boolean {
        val case1 = relapseQuality.answerId == A.yes && firstLine.answerId == A.yes && edssLessThan(A.fiveFive)
        // Both cases need EDSS fiveFive or moreFiveFive, whereas the gilenya cases accept only
        // moreFiveFive.
        val case2 = (relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo) && MRILesions.answerId == A.yes && edssLessThan(A.fiveFive)
        return allQuestionsAnswered() && (case1 || case2)
    }

    fun gilenyaVisible(): Boolean {
        val case1 = relapseQuality.answerId == A.yes && firstLine.answerId == A.yes && edssLessThan(A.moreFiveFive)
        val case2 = (relapseQuantity.answerId == A.two || relapseQuantity.answerId == A.moreTwo) && MRILesions.answerId == A.yes && edssLessThan(A.moreFiveFive)
        return allQuestionsAnswered() && (case1 || case2)
    }

    override fun calculate() {
        updateInputSectionQuestionVisibility()
        updateOutputSectionQuestionVisibility()
    }

    override fun questionShouldBeVisible(question: IItemModel): Boolean {
        return when (question.id) {
            // Input questions unlock in a chain, each showing only once EDSS and every earlier
            // question are answered, so clearing an early answer hides all later ones on the next
            // calculate.
            Q.activeForm -> edss.isAnswered
            Q.relapseQuantity -> edss.isAnswered && activeForm.isAnswered
            Q.relapseQuality -> edss.isAnswered && activeForm.isAnswered && relapseQuantity.isAnswered
            Q.MRILesions -> edss.isAnswered && activeForm.isAnswered && relapseQuantity.isAnswered && relapseQuality.isAnswered
            Q.firstLine -> edss.isAnswered && activeForm.isAnswered && relapseQuantity.isAnswered && relapseQuality.isAnswered && MRILesions.isAnswered

            // EDSS is the entry point and is always shown.
            Q.EDSS -> true

            Q.mavenclad -> mavencladOcrevusVisible()
            Q.ocrevus -> mavencladOcrevusVisible()
            Q.avonex, Q.extavia, Q.rebif, Q.plegridy, Q.betaferon, Q.copaxone -> isFirstSetVisible()
            Q.lemtrada -> lemtradaVisible()
            Q.tecfidera -> tecfideraVisible()
            Q.gilenya -> gilenyaVisible()
            Q.tysabri -> tysabriVisible()

            Q.aubagio -> isFirstSetVisible()

            // answerAll shows until all six questions have an answerIndex. The else branch covers
            // every other id, such as noDrugs, and shows it only when all are answered and no drug
            // rule matches.
            Q.answerAll -> !allQuestionsAnswered()
            else -> allQuestionsAnswered() && !mavencladOcrevusVisible() && !isFirstSetVisible() && !lemtradaVisible() && !tecfideraVisible() && !gilenyaVisible() && !tysabriVisible()
        }
    }
}
