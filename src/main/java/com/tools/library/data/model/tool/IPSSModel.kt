/*
 * Guards the base score calculation: the seven symptom questions fetched at construction must all
 * be answered before super.calculate() runs. If any of them is unanswered, mScore is set to -1.0
 * instead.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

/**
 * The internal constructor restricts creation to code in the same module.
 */
class IPSSModel internal constructor(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
  val incompleteBladder = getSegmented(INCOMPLETE_BLADDER)
  val frequency = getSegmented(FREQUENCY)
  val interuptions = getSegmented(INTERUPTIONS)
  val constantUrge = getSegmented(CONSTANT_URGE)
  val weakStream = getSegmented(WEAK_STREAM)
  val straining = getSegmented(STRAINING)
  val nocturia = getSegmented(NOCTURIA)

  companion object {
    const val INCOMPLETE_BLADDER = "incompleteBladder"
    const val FREQUENCY = "frequency"
    const val INTERUPTIONS = "interuptions"
    const val CONSTANT_URGE = "constantUrge"
    const val WEAK_STREAM = "weakStream"
    const val STRAINING = "straining"
    const val NOCTURIA = "nocturia"
    const val QUALITY_OF_LIFE = "qualityOfLife"
    const val EMAIL = "sendMail"
  }

  override fun calculate() {
    // QUALITY_OF_LIFE and EMAIL are not part of this check, so leaving those unanswered does not
    // block the score.
    if (incompleteBladder.isAnswered &&
        frequency.isAnswered &&
        interuptions.isAnswered &&
        constantUrge.isAnswered &&
        weakStream.isAnswered &&
        straining.isAnswered &&
        nocturia.isAnswered) super.calculate()
    else mScore = -1.0
  }
}
