/*
 * Computes the share of body surface area affected, per body region and in total, from four
 * regional inputs whose set depends on an age answer. calculate first hides the results, then
 * shows either the under-8 section or the adult section. Once all four inputs of that section are
 * answered, it shows the results again, fills each region's percentage and picks one severity band
 * for the total. Regions are weighted differently: head, arms, trunk and legs are 20, 20, 30 and
 * 30 for children, and 10, 20, 30 and 40 for adults.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.StringUtil

import java.util.Locale

class AffectedBSAModel(toolId: String, sections: Sections) : AbstractToolModel(
    toolId,
    sections
) {

    val age = getSegmented(Q.age)
    val kidsSection = getSection(S.kids)
    val headKids = getNumber(Q.headKids)
    val armsKids = getNumber(Q.armsKids)
    val trunkKids = getNumber(Q.trunkKids)
    val legsKids = getNumber(Q.legsKids)
    val adultsSection = getSection(S.adults)
    val head = getNumber(Q.head)
    val arms = getNumber(Q.arms)
    val trunk = getNumber(Q.trunk)
    val legs = getNumber(Q.legs)
    val answerAllSection = getSection(S.answerAllSection)
    val resultsTotalSection = getSection(S.resultsTotalSection)
    val bsaTotalClear = getResult(Q.bsaTotalClear)
    val bsaTotalMild = getResult(Q.bsaTotalMild)
    val bsaTotalModerate = getResult(Q.bsaTotalModerate)
    val bsaTotalSevere = getResult(Q.bsaTotalSevere)
    val bsaLinkQuestion = getLink(Q.bsaLinkQuestion)
    val resultsSection = getSection(S.resultsSection)
    val bsaHead = getResult(Q.bsaHead)
    val bsaArms = getResult(Q.bsaArms)
    val bsaTrunk = getResult(Q.bsaTrunk)
    val bsaLegs = getResult(Q.bsaLegs)

    override fun calculate() {
        // Results are hidden at the start of every call, so they stay hidden until the active
        // section is fully answered.
        showResults(false)

        if (age.isAnswered) {
            // Any answer other than lessThan8 selects the adult section.
            if (age.answerId == A.lessThan8) {
                kidsSection.setIsHidden(false)
                adultsSection.setIsHidden(true)

                if (isKidsSectionAnswered) {
                    showResults(true)

                    // Each region's input is divided by its weight: a child head value of 5 gives
                    // 100 * 5 / 20 = 25.
                    with (bsaHead) { setResult(this, headKids.value!!, 20.0) }
                    with (bsaArms) { setResult(this, armsKids.value!!, 20.0) }
                    with (bsaTrunk) { setResult(this, trunkKids.value!!, 30.0) }
                    with (bsaLegs) { setResult(this, legsKids.value!!, 30.0) }

                    // The total is the plain sum of the inputs, not of the per-region percentages:
                    // 3 + 5 + 10 + 0 gives 18.
                    val total: Double = headKids.value!! + armsKids.value!! + trunkKids.value!! + legsKids.value!!

                    formatTotalBSAResults(total)
                }
            } else {
                kidsSection.setIsHidden(true)
                adultsSection.setIsHidden(false)

                if (isAdultsSectionAnswered) {

                    showResults(true)

                    with (bsaHead) { setResult(this, head.value!!, 10.0) }
                    with (bsaArms) { setResult(this, arms.value!!, 20.0) }
                    with (bsaTrunk) { setResult(this, trunk.value!!, 30.0) }
                    // An adult legs value of 10 gives 100 * 10 / 40 = 25.
                    with (bsaLegs) { setResult(this, legs.value!!, 40.0) }

                    val total: Double = head.value!! + arms.value!! + trunk.value!! + legs.value!!

                    formatTotalBSAResults(total)
                }
            }
        }
    }

    private val isKidsSectionAnswered: Boolean
        get() =
            headKids.isAnswered
            && armsKids.isAnswered
            && trunkKids.isAnswered
            && legsKids.isAnswered

    private val isAdultsSectionAnswered: Boolean
        get() =
            head.isAnswered
            && arms.isAnswered
            && trunk.isAnswered
            && legs.isAnswered

    private fun setResult(
        bsa: ResultItemModel,
        value: Double,
        bodyPart: Double
    ) {
        // bodyPart is the region's weight passed from calculate, and the percentage is formatted
        // by StringUtil.formatDecimal into the item's defaultResultText.
        val part: Double = 100 * value / bodyPart
        with (bsa) {
            setResult(
                String.format(
                    Locale.getDefault(),
                    defaultResultText,
                    StringUtil.formatDecimal(part)
                )
            )
        }
    }

    private fun formatTotalBSAResults(total: Double) {
        // Shows the total section's title and the link item alongside the chosen band.
        resultsTotalSection.setSectionTitleIsHidden(false)
        bsaLinkQuestion.setIsHidden(false)

        // All four bands are hidden first, so only the chosen one is shown.
        listOf(bsaTotalClear, bsaTotalMild, bsaTotalModerate, bsaTotalSevere).forEach { it.setIsHidden(true) }
        lateinit var currentResult: ResultItemModel
        // Bands are below 0.1 for clear, 0.1 to under 16 for mild, 16 to under 40 for moderate,
        // and 40 to 100 for severe, so a total of 18 is moderate. The code expects a total of at
        // most 100, since no branch covers larger values.
        when {
            total < 0.1 -> currentResult = bsaTotalClear
            total >= 0.1 && total < 16.0 -> currentResult = bsaTotalMild
            total >= 16.0 && total < 40.0 -> currentResult = bsaTotalModerate
            total >= 40.0 && total <= 100.0 -> currentResult = bsaTotalSevere
        }
        with (currentResult) {
            setIsHidden(false)
            setResult(
                String.format(
                    Locale.getDefault(),
                    defaultResultText,
                    StringUtil.formatDecimal(total)
                )
            )
        }
    }

    private fun showResults(show: Boolean) {
        // The prompt and results are toggled opposite each other, and the total section follows
        // the results.
        answerAllSection.setIsHidden(show)
        resultsTotalSection.setIsHidden(!show)
        resultsSection.setIsHidden(!show)
    }

    /**
     * Section ids looked up once, at construction.
     */
    object S {
        const val kids = "kids"
        const val adults = "adults"
        const val answerAllSection = "answerAllSection"
        const val resultsTotalSection = "resultsTotalSection"
        const val resultsSection = "resultsSection"
    }

    object Q {
        const val age = "age"
        const val headKids = "headKids"
        const val armsKids = "armsKids"
        const val trunkKids = "trunkKids"
        const val legsKids = "legsKids"
        const val head = "head"
        const val arms = "arms"
        const val trunk = "trunk"
        const val legs = "legs"
        const val bsaTotalClear = "bsaTotalClear"
        const val bsaTotalMild = "bsaTotalMild"
        const val bsaTotalModerate = "bsaTotalModerate"
        const val bsaTotalSevere = "bsaTotalSevere"
        const val bsaLinkQuestion = "bsaLinkQuestion"
        const val answerAll = "answerAll"
        const val bsaHead = "bsaHead"
        const val bsaArms = "bsaArms"
        const val bsaTrunk = "bsaTrunk"
        const val bsaLegs = "bsaLegs"
    }

    object A {
        const val lessThan8 = "lessThan8"
        const val moreOrEquals8 = "moreOrEquals8"
    }

    object R {
        const val regular = "regular"
    }
}
