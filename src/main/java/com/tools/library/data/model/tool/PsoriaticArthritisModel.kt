/*
 * Builds a score from four answer values that are always added, plus at most one contribution from
 * the current-psoriasis and family-history answers.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.YesNoQuestion
import kotlin.math.max

class PsoriaticArthritisModel(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {

  val currentPsoriasis = getBoolean(CURRENT_PSORIASIS)
  val familyHistory = getBoolean(FAMILY_HISTORY)
  val psioriaticNailDystrophy = getBoolean(PSIORIATIC_NAIL_DYSTROPHY)
  val negativeRF = getBoolean(NEGATIVE_RF)
  val dactylitis = getBoolean(DACTYLITIS)
  val juxtaArticular = getBoolean(JUXTA_ARTICULAR)

  override fun calculate() {
    // These four values are added whatever their answer state, and this assignment resets any
    // earlier score.
    score = (psioriaticNailDystrophy.value + negativeRF.value + dactylitis.value +
        juxtaArticular.value)

    // When both answers are positive, only the larger value is added, so the two never stack:
    // values 2 and 1 add 2, not 3. Otherwise the single positive value is added, or nothing.
    if (currentPsoriasis.isPositive() && familyHistory.isPositive()) {
      score += max(currentPsoriasis.value, familyHistory.value)
    } else if (currentPsoriasis.isPositive()) {
      score += currentPsoriasis.value
    } else if (familyHistory.isPositive()) {
      score += familyHistory.value
    }
  }

  companion object {
    val CURRENT_PSORIASIS = "currentPsoriasis"
    val FAMILY_HISTORY = "familyHistory"
    val PSIORIATIC_NAIL_DYSTROPHY = "psioriaticNailDystrophy"
    val NEGATIVE_RF = "negativeRF"
    val DACTYLITIS = "dactylitis"
    val JUXTA_ARTICULAR = "juxtaArticular"
  }
}
