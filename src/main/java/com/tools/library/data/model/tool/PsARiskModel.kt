/*
 * Classifies a case as 1.0 or 0.0 from yes/no and gallery answers, reading each answer's numeric
 * value directly. Visibility is not checked. A positive result needs a psoriasis finding plus
 * either a joint finding or enough of the five pain-pattern answers.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.BooleanGalleryQuestionModel
import com.tools.library.data.model.question.YesNoQuestion

class PsARiskModel(
    toolID: String,
    sections: Sections
) : AbstractToolModel(toolID, sections) {

  val skinPsoriasis =  getBooleanGallery(SKIN_PSORIASIS)
  val nailPsoriasis = getBooleanGallery(NAIL_PSORIASIS)
  val painfulJoints = getBoolean(PAINFUL_JOINTS)
  val swollenJoints = getBoolean(SWOLLEN_JOINTS)
  val enthesitis = getBooleanGallery(ENTHESITIS)
  val dactylitis = getBooleanGallery(DACTYLITIS)
  val age = getBoolean(AGE)
  val insidiousOnset = getBoolean(INSIDIOUS_ONSET)
  val excercise = getBoolean(EXCERCISE)
  val rest = getBoolean(REST)
  val nightPain = getBoolean(NIGHT_PAIN)

  override fun calculate() {
    // The skin and nail values must sum to at least 1. Then either the four joint values must
    // reach 1, or the age, onset, exercise, rest and night-pain values must reach 4. With skin 1,
    // no joint findings and four pain values of 1, the result is 1.0; with three pain values it is
    // 0.0.
    score =
        if ((skinPsoriasis.value + nailPsoriasis.value) >= 1 &&
            ((painfulJoints.value + swollenJoints.value + enthesitis.value + dactylitis.value) >= 1 ||
            (age.value + insidiousOnset.value + excercise.value + rest.value + nightPain.value) >= 4)) 1.0
        else 0.0
  }

  companion object {
    val SKIN_PSORIASIS = "skinPsoriasis"
    val NAIL_PSORIASIS = "nailPsoriasis"
    val PAINFUL_JOINTS = "painfulJoints"
    val SWOLLEN_JOINTS = "swollenJoints"
    val ENTHESITIS = "enthesitis"
    val DACTYLITIS = "dactylitis"
    val AGE = "age"
    val INSIDIOUS_ONSET = "insidiousOnset"
    val EXCERCISE = "excercise"
    val REST = "rest"
    val NIGHT_PAIN = "nightPain"
  }
}
