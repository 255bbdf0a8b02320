/*
 * Totals ten numeric symptom answers into a single score, or gives -1.0 when any of them is
 * unanswered. Q holds the question ids and S the section id. Each question and the email section
 * are resolved once, when the model is constructed, and calculate refreshes visibility before it
 * reads any values.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class MPNSAFModel internal constructor(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
    object Q {
        const val fatigue = "fatigue"
        const val satiety = "satiety"
        const val inactivity = "inactivity"
        const val abdominalDiscomfort = "abdominalDiscomfort"
        const val concentration = "concentration"
        const val nightSweats = "nightSweats"
        const val pruritus = "pruritus"
        const val bonePain = "bonePain"
        const val fever = "fever"
        const val weightLoss = "weightLoss"
        const val share = "share"
    }

    object S {
        const val emailSection = "emailSection"
    }

    val fatigue = getNumber(Q.fatigue)

    val satiety = getNumber(Q.satiety)

    val abdominalDiscomfort = getNumber(Q.abdominalDiscomfort)

    val inactivity = getNumber(Q.inactivity)

    val concentration = getNumber(Q.concentration)

    val nightSweats = getNumber(Q.nightSweats)

    val pruritus = getNumber(Q.pruritus)

    val bonePain = getNumber(Q.bonePain)

    val fever = getNumber(Q.fever)

    val weightLoss = getNumber(Q.weightLoss)

    val emailSection = getSection(S.emailSection)

    override fun calculate() {
        updateQuestionVisibility()
        // All ten must be answered, and the !! reads below rely on this check passing.
        val allAnswered = fatigue.isAnswered && satiety.isAnswered && abdominalDiscomfort.isAnswered && inactivity.isAnswered && concentration.isAnswered && nightSweats.isAnswered && pruritus.isAnswered && bonePain.isAnswered && fever.isAnswered && weightLoss.isAnswered

        // Example: all ten answered with 3, except fever answered with 0, gives 27.
        val newScore = if (!allAnswered) -1.0 else {
            fatigue.value!!
                    .plus(satiety.value!!)
                    .plus(abdominalDiscomfort.value!!)
                    .plus(inactivity.value!!)
                    .plus(concentration.value!!)
                    .plus(nightSweats.value!!)
                    .plus(pruritus.value!!)
                    .plus(bonePain.value!!)
                    .plus(fever.value!!)
                    .plus(weightLoss.value!!)
        }
        // The result is written through score rather than mScore, so an incomplete set still
        // replaces any earlier total with -1.0.
        score = newScore
    }
}
