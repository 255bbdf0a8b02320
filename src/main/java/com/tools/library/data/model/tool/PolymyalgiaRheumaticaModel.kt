/*
 * Scores a tool by adding up the values of visible, answered questions, with the ultrasound answer
 * choosing which questions count. calculate first refreshes visibility and then sums one of two
 * fixed question arrays. The first four questions are in both arrays. The two shoulder questions
 * are added only when ultrasound is positive.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel
import com.tools.library.data.model.question.YesNoQuestion

class PolymyalgiaRheumaticaModel(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {

  val criterion = getBoolean(CRITERION)
  val ultrasound = getBoolean(ULTRASOUND)
  val morningStiffness = getBoolean(MORNING_STIFFNESS)
  val hipPain = getBoolean(HIP_PAIN)
  val absenceRF = getBoolean(ABSENCE_RF)
  val absenceJoint = getBoolean(ABSENCE_JOINT)

  val oneShoulder = getBoolean(ONE_SHOULDER)
  val bothShoulders = getBoolean(BOTH_SHOULDERS)

  /**
   * Questions summed when the ultrasound answer is not positive.
   */
  val ultrasoundNegative = arrayOf<AbstractQuestionModel>(
      morningStiffness,
      hipPain,
      absenceRF,
      absenceJoint
  )

  /**
   * Holds the same four questions as ultrasoundNegative plus the two shoulder questions, and is
   * used when ultrasound is positive.
   */
  val ultrasoundPositive = arrayOf<AbstractQuestionModel>(
      morningStiffness,
      hipPain,
      absenceRF,
      absenceJoint,
      oneShoulder,
      bothShoulders
  )

  override fun calculate() {
    // Visibility has to be refreshed before summing, because sumQuestions skips hidden questions.
    // Stale flags would count or drop the wrong answers.
    updateQuestionVisibility()

    score = if (ultrasound.isPositive()) {
      sumQuestions(ultrasoundPositive)
    } else {
      sumQuestions(ultrasoundNegative)
    }
  }

  // Sums the values of the visible, answered questions.
  fun sumQuestions(questions: Array<AbstractQuestionModel>): Double {
    // The filter removes nulls before the !! runs, so it never throws. Values 1, 0 and null give
    // 1.0, and an empty or fully unanswered array gives 0.0.
    return questions.filter { !it.isHidden && it.value != null }.sumByDouble { it.value!! }
  }

  companion object {
    val CRITERION = "criterion"
    val ULTRASOUND = "ultrasound"
    val MORNING_STIFFNESS = "morningStiffness"
    val HIP_PAIN = "hipPain"
    val ABSENCE_RF = "absenceRF"
    val ABSENCE_JOINT = "absenceJoint"

    val ONE_SHOULDER = "oneShoulder"
    val BOTH_SHOULDERS = "bothShoulders"

    val CRITERION_NOT_SATISFIED = "criterionNotSatisfied"
    val NOT_PSPA = "notPSpA"
    val NOT_PSPA_ULTRASOUND = "notPSpAUltrasound"
    val PSPA = "pspa"
    val PSPA_ULTRASOUND = "pspaUltrasound"
  }
}
