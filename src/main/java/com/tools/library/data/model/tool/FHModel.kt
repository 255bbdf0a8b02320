/*
 * Computes a point score as the sum of five parts: the highest question value in each of three
 * sections, plus the LDL-C dropdown value and the causative-mutation segmented value. The sections
 * and the two single questions are looked up once, when the model is constructed. calculate
 * refreshes question visibility before it reads any values.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.AbstractQuestionModel

class FHModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {
  companion object {
    const val FAMILY_HISTORY = "familyHistory"
    const val CLINICAL_HISTORY = "clinicalHistory"
    const val PHYSICAL_EXAMINATION = "physicalExamination"
    const val LDLC_RANGE = "ldlcRange"
    const val CAUSATIVE_MUTATION = "causativeMutation"
  }

  val familyHistory = getSection(FAMILY_HISTORY)
  val clinicalHistory = getSection(CLINICAL_HISTORY)
  val physicalExamination = getSection(PHYSICAL_EXAMINATION)

  val ldlcLevels = getDropdown(LDLC_RANGE)
  val dnaAnalysis = getSegmented(CAUSATIVE_MUTATION)

  override fun calculate() {
    updateQuestionVisibility()
    // Each section contributes only its highest-scoring answer
    val familyHistoryMaxScore = familyHistory.sectionObjectsMap
        .values
        .filterIsInstance(AbstractQuestionModel::class.java)
        .maxByOrNull { it.value!! }
    val clinicalHistoryMaxScore = clinicalHistory.sectionObjectsMap
        .values
        .filterIsInstance(AbstractQuestionModel::class.java)
        .maxByOrNull { it.value!! }
    val physicalExaminationMaxScore = physicalExamination.sectionObjectsMap
        .values
        .filterIsInstance(AbstractQuestionModel::class.java)
        .maxByOrNull { it.value!! }

    // Every section needs at least one question, and every value must be non-null, because an
    // empty section gives a null maximum and the !! then throws. For example, section maxima of 1,
    // 2 and 6 plus 3 and 8 give 20.
    mScore = familyHistoryMaxScore!!.value!!
        .plus(clinicalHistoryMaxScore!!.value!!)
        .plus(physicalExaminationMaxScore!!.value!!)
        .plus(ldlcLevels!!.value!!)
        .plus(dnaAnalysis!!.value!!)

  }
}
