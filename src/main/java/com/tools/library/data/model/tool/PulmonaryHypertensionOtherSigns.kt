/*
 * Counts three groups of findings and returns 1.0 when at least two groups are met. A group is met
 * if any of its answers has id yes, and each group counts at most once.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.YesNoQuestion

class PulmonaryHypertensionOtherSigns(toolId: String, sections: Sections) :
    AbstractToolModel(toolId, sections) {

  val sizeRatio = getBoolean(SIZE_RATIO)
  val ivs = getBoolean(IVS)
  val rvot = getBoolean(RVOT)
  val diastolicSpeed = getBoolean(DIASTOLIC_SPEED)
  val pulmoArtery = getBoolean(PULMO_ARTERY)
  val venaCava = getBoolean(VENA_CAVA)
  val rightAtrium = getBoolean(RIGHT_ATRIUM)

  override fun calculate() {
    // Each check below adds at most 1, so the count runs from 0 to 3.
    var enlargedRight = 0.0
    if (sizeRatio.answerId == Answers.yes || ivs.answerId == Answers.yes)
      enlargedRight++
    if (rvot.answerId == Answers.yes || diastolicSpeed.answerId == Answers.yes || pulmoArtery.answerId == Answers.yes)
      enlargedRight++
    if (venaCava.answerId == Answers.yes || rightAtrium.answerId == Answers.yes)
      enlargedRight++

    score = if (enlargedRight >= 2) 1.0 else 0.0
  }

  companion object {
    const val SIZE_RATIO = "sizeRatio"
    const val IVS = "IVS"
    const val RVOT = "RVOT"
    const val DIASTOLIC_SPEED = "diastolicSpeed"
    const val PULMO_ARTERY = "pulmoArtery"
    const val VENA_CAVA = "venaCava"
    const val RIGHT_ATRIUM = "rightAtrium"
  }

  /**
   * Any answerId other than this string leaves its group unmet.
   */
  object Answers {
    const val yes = "yes"
  }
}
