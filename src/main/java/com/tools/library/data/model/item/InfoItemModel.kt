/*
 * Describes a fixed info row whose type string picks the icon and title resources shown for it.
 * The type defaults to OPEN_INFO. Hidden state and visibility rules are fixed: the setters for
 * them do nothing and the getters return false or null. Only the section id is stored.
 */
package com.tools.library.data.model.item

import androidx.appcompat.app.AppCompatActivity

import com.tools.library.R
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.InfoItemViewModel

class InfoItemModel(val type: String = OPEN_INFO, private val id: String) : IItemModel {

    companion object {
        const val OPEN_INFO = "open_info"
        const val OPEN_INFO_MEDICAL_DEVICE = "open_info_medical_device"
        const val TOOL_FEEDBACK = "tool_feedback"
        const val PDF_REPORT = "pdf_report"
    }

    /**
     * Any type other than the first three falls to the download icon, PDF_REPORT included. For
     * example, "tool_feedback" gives ic_tool_accessories_feedback, and an unknown string gives
     * ic_tool_results_download.
     */
    fun getIconRes(): Int = if (type == OPEN_INFO) R.drawable.ic_references
                            else if (type == OPEN_INFO_MEDICAL_DEVICE) R.drawable.ic_instructions_for_use_ii
                            else if (type == TOOL_FEEDBACK) R.drawable.ic_tool_accessories_feedback
                            else R.drawable.ic_tool_results_download

    /**
     * Both info types share one title. Every other type, PDF_REPORT or unknown, gets the export
     * title.
     */
    fun getTitleRes(): Int = if(type == OPEN_INFO || type == OPEN_INFO_MEDICAL_DEVICE) R.string.tools_additional_info
                                else if(type == TOOL_FEEDBACK) R.string.tool_feedback_title
                                else R.string.export_tool_results

    override fun newInstance(appCompatActivity: AppCompatActivity, answerChangedListener: AnswerChangedListener): IItemViewModel {
        // The listener is ignored, since this row holds no answer.
        return InfoItemViewModel(appCompatActivity, this)
    }
    override fun getId() = id
    override fun isHidden(): Boolean = false
    override fun setIsHidden(isHidden: Boolean) {}
    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {}
    override fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    override fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {}
    override fun getItemVisibleOn(): List<HashMap<String, Any>>? = null
    override fun getSectionVisibleOn(): List<HashMap<String, Any>>? = null
    override fun getSectionId(): String? {
        return sectionId
    }

    /**
     * Null until setSectionId is called.
     */
    private var sectionId: String? = null

}
