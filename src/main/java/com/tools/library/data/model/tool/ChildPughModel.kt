/*
 * Reads the scored answers from the tool's sections and scores them only when every criterion is
 * answered. Bilirubin and albumin each count as answered if either of their two unit variants has
 * an answer. A complete set goes to sumShownAnswers; anything less sets the score to -1000.0.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.question.SegmentedQuestion

class ChildPughModel(toolId: String, sections: Sections) : AbstractToolModel(toolId, sections) {

    /**
     * These are resolved once, at construction, from the companion keys, and calculate and
     * areAllQuestionsAnswered reuse the same references.
     */
    val bilirubinµmolL: SegmentedQuestion = getSegmented(BILIRUBIN_ΜMOLL)
    val bilirubinmgdL: SegmentedQuestion = getSegmented(BILIRUBIN_MGDL)
    val albumingL: SegmentedQuestion = getSegmented(ALBUMIN_GL)
    val albumingdL: SegmentedQuestion = getSegmented(ALBUMIN_GDL)
    val inr: SegmentedQuestion = getSegmented(INR)
    val ascites: DropdownQuestion = getDropdown(ASCITES)
    val encephalopathy: DropdownQuestion = getDropdown(ENCEPHALOPATHY)

    override fun calculate() {
        when (areAllQuestionsAnswered()) {
            true -> sumShownAnswers()
            false -> setScore(-1000.0)
        }
    }

    fun areAllQuestionsAnswered(): Boolean {
        return (bilirubinµmolL.isAnswered() || bilirubinmgdL.isAnswered()) &&
                (albumingL.isAnswered() || albumingdL.isAnswered()) &&
                (inr.isAnswered()) && (ascites.isAnswered()) &&
                (encephalopathy.isAnswered())
    }

    companion object {

        const val ALBUMIN_GL = "albumingL"
        const val BILIRUBIN_ΜMOLL = "bilirubin\u00b5molL"
        const val INR = "inr"
        const val ASCITES = "ascites"
        const val ENCEPHALOPATHY = "encephalopathy"
        const val ALBUMIN_GDL = "albumingdL"
        const val BILIRUBIN_MGDL = "bilirubinmgdL"
        const val ALBUMIN_SWITCH = "albuminSwitch"
        const val BILIRUBIN_SWITCH = "bilirubinSwitch"
    }
}
