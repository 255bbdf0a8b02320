/*
 * Builds a weight-based dose text when the weight is under 40.0 and the age answer is more2, and
 * shows or hides sections and questions to match the answers. calculate refreshes section
 * visibility, then question visibility, and then writes any dose text into result21. When no text
 * is built, result21 keeps its earlier text. calculateDose is called once in calculate and twice
 * during section visibility, so it must stay free of side effects.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.IItemModel
import com.tools.library.data.model.item.Sections
import com.tools.library.utils.Formatters

class AugmentinDosing400mgLowDoseModel(toolId: String, sections: Sections) :
    AbstractToolModel(toolId, sections) {
    val weight = getNumber(Q.weight)
    val age = getSegmented(Q.age)
    val answerAll = getText(Q.answerAll)
    val result11 = getResult(Q.result11)
    val result12 = getResult(Q.result12)
    val result21 = getResult(Q.result21)

    override fun calculate() {
        updateSectionVisibility()
        updateQuestionVisibility()
        val dose = calculateDose() ?: return
        result21.setResult(dose)
    }

    fun calculateDose(): String? {
        weight.value?.let {
            if (it < 40.0 && age.answerId == "more2") {
                // Example: weight 16 gives 25 * 16 / 160 = 2.5 and 45 * 16 / 160 = 4.5, each
                // rounded and formatted to one decimal.
                val dose1 = Formatters.formatDecimal(Formatters.roundDecimal(25.0 * it / 160, 1), 1, 1)
                val dose2 = Formatters.formatDecimal(Formatters.roundDecimal(45.0 * it / 160, 1), 1, 1)

                // The regular template must take two format arguments, dose1 first and dose2
                // second.
                val stringValue = result21.getResultFromHashMap(R.regular)
                return String.format(stringValue, dose1, dose2)
            }
        }
        return null
    }

    fun updateSectionVisibility() {
        sections.values.forEach { section ->
            val isVisible = when (section.id) {
                S.toolAdditionalInfoSection -> {
                    // Because && binds tighter than ||, the section shows for age less2, or for
                    // any other age once a weight is entered.
                    weight.value != null && age.answerId != "less2" || age.answerId == "less2"
                }

                // The two result sections exclude each other: exactly one of them shows, depending
                // on whether a dose text exists.
                S.results1Section -> calculateDose() == null

                S.results2Section -> calculateDose() != null

                else -> {
                    true
                }
            }
            section.setIsHidden(isVisible.not())
        }
    }

    override fun updateQuestionVisibility() {
        arrayOf<IItemModel>(answerAll, result11, result12).forEach { question ->
            val isVisible = when (question.id) {
                Q.answerAll -> {
                    // The prompt to answer everything shows until a weight is given, except when
                    // age is less2.
                    weight.value == null && age.answerId != "less2"
                }
                Q.result11 -> {
                    age.answerId == "less2"
                }
                Q.result12 -> {
                    // A weight of 40.0 or more yields no dose text, so this result takes its
                    // place.
                    weight.value != null && weight.value!! >= 40.0
                }
                else -> {
                    true
                }
            }
            question.setIsHidden(isVisible.not())
        }
    }

    object Q {
        const val weight = "weight"

        const val age = "age"

        const val answerAll = "answerAll"

        const val result11 = "result11"
        const val result12 = "result12"
        const val result21 = "result21"
        const val result22 = "result22"
        const val result23 = "result23"
        const val result24 = "result24"
    }

    object A {
        const val less2 = "less2"
        const val more2 = "more2"
    }

    object S {
        const val main = "main"
        const val toolAdditionalInfoSection = "toolAdditionalInfoSection"
        const val results1Section = "results1Section"
        const val results2Section = "results2Section"
    }

    object R {
        const val regular = "regular"
    }
}
