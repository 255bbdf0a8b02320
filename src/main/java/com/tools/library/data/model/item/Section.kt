package com.tools.library.data.model.item

import android.text.TextUtils
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/**
 * equals, hashCode and toString are written out and cover only constructor fields.
 * sectionObjectsMap and the header, footer and divider models do not take part.
 */
data class Section(
        val id: String,
        val headerText: String?,
        val footerText: String?,
        val sectionQuestionsMap: LinkedHashMap<String, IItemModel>,
        var isHidden: Boolean?,
        var visibleOn: List<HashMap<String, Any>>?,
        var scrollableFooter: Boolean = false
) : Serializable {

    /**
     * The order is header or divider, then questions, then footer. createViewModels returns the
     * view models in this order.
     */
    var sectionObjectsMap = LinkedHashMap<String, IItemModel>()

    var headerModel: SectionHeaderModel? = null
    var divider: DividerModel? = null
    var footerModel: FinePrintModel? = null

    constructor(id: String, questions: LinkedHashMap<String, IItemModel>) :
            this(id, null, null, questions,
                    null, null, false)

    constructor(id: String, sectionHeaderTitle: String, questions: LinkedHashMap<String, IItemModel>) :
            this(id, sectionHeaderTitle, null, questions,
                    null, null, false)

    constructor(id: String, headerText: String?, questions: LinkedHashMap<String, IItemModel>, footerText: String?, scrollableFooter: Boolean = false)
    : this(id, headerText, footerText, questions,
            null, null, scrollableFooter)

    /**
     * Each section holds exactly one of headerModel or divider. A null or empty headerText gives a
     * divider.
     */
    init {
        // If there is a section header then create a section header model
        if (!TextUtils.isEmpty(headerText)) {
            val id = "${id}SectionHeader"
            this.headerModel = SectionHeaderModel(id, headerText!!)
            sectionObjectsMap[id] = headerModel!!
        } else {
            val id = "${id}SectionDivider"
            // The divider height is 7 * 4 = 28.
            val dividerModel = DividerModel(id, 7 * 4)

            this.divider = dividerModel
            sectionObjectsMap[id] = dividerModel
        }

        // Add the section questions
        sectionObjectsMap.putAll(sectionQuestionsMap)

        // If there is a section footer then create a section footer model
        if (!TextUtils.isEmpty(footerText)) {
            val id = "${id}SectionFooter"
            this.footerModel =
                    if (scrollableFooter)
                        // footerText!! cannot throw here, because isEmpty has already ruled out
                        // null.
                        ScrollableFinePrintModel(id, footerText!!)
                    else
                        FinePrintModel(id, footerText!!)
            sectionObjectsMap[id] = footerModel!!
        }

        // Set the section part and sectionId for each object in the section
        sectionObjectsMap.values.forEach {
            // Set their .visibleOn
            if (this.visibleOn != null) {
                // These flags are pushed onto every object, including the header, divider and
                // footer. A null value leaves each object's own setting untouched.
                it.setSectionVisibleOn(this.visibleOn!!)
            }

            // Set their .isHidden
            if (this.isHidden != null) {
                it.setIsHidden(this.isHidden!!)
            }

            // Set their .sectionId to this section's id
            it.setSectionId(this.id)
        }
    }

    fun createViewModels(activity: AppCompatActivity, answerChangedListener: AnswerChangedListener?): ArrayList<IItemViewModel> {
        val list = ArrayList<IItemViewModel>()

        // Instantiate all the view models
        this.sectionObjectsMap.values.forEach {
            val itemViewModel = it.newInstance(activity, answerChangedListener)
            list.add(itemViewModel)
        }

        return list
    }

    override fun equals(other: Any?): Boolean {
        // Quick check for same instance
        if (this === other) {
            return true
        }

        // Check if same class type
        if (other !is Section) return false

        // Check for equality of fields
        if (this.id != other.id)
            return false
        if (this.headerText != other.headerText)
            return false
        if (this.footerText != other.footerText)
            return false
        if (this.sectionQuestionsMap != other.sectionQuestionsMap)
            return false
        if (this.isHidden != other.isHidden)
            return false
        if (this.visibleOn != other.visibleOn)
            return false
        if (this.scrollableFooter != other.scrollableFooter)
            return false

        // Equal if at the end
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (headerText?.hashCode() ?: 0)
        result = 31 * result + (footerText?.hashCode() ?: 0)
        result = 31 * result + (sectionQuestionsMap.hashCode())
        result = 31 * result + (isHidden?.hashCode() ?: 0)
        result = 31 * result + (visibleOn?.hashCode() ?: 0)
        result = 31 * result + (if (scrollableFooter) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Section(id=$id, headerText=$headerText, footerText=$footerText, sectionQuestionsMap=$sectionQuestionsMap, isHidden=$isHidden, visibleOn=$visibleOn, scrollableFooter=$scrollableFooter)"
    }

    /**
     * all() on an empty map is true, so a section with no questions becomes hidden. Only the
     * questions are examined. Header, footer and divider just follow the result.
     */
    fun calculateSectionVisibility() {
        this.isHidden = this.sectionQuestionsMap.values.all { itemModel ->
            itemModel.isHidden()
        }
        // isHidden!! is safe because it was assigned on the line above.
        this.headerModel?.setIsHidden(this.isHidden!!)
        this.footerModel?.setIsHidden(this.isHidden!!)
        this.divider?.setIsHidden(this.isHidden!!)
    }

    /**
     * Get status of if all the IAnswered interfaces in the section are answered
     * @return true - if all section's IAnswered objects return true for isAnswered
     */
    fun isAnswered(): Boolean {
        // Only objects implementing IAnswered count, and header or footer models count too if they
        // implement it. A section with none of them counts as answered.
        val answeredList = ArrayList<IItemModel>()

        // Flatten the section object map by any member that is instance of IAnswered
        answeredList += sectionObjectsMap.values.filter { it is IAnswered }

        for (section in answeredList) {
            if (!(section as IAnswered).isAnswered())
                return false
        }
        return true
    }

    /**
     * Sets this section's isHidden and, when it is not null, sets the same isHidden on
     * every object in the section.
     */
    fun setIsHidden(isHidden: Boolean?) {
        // Passing null clears this section's flag but leaves the children's flags as they were.
        this.isHidden = isHidden

        if (this.isHidden != null) {
            // Set the children' isHidden to be the same as the parent
            sectionObjectsMap.values.forEach { model ->
                model.setIsHidden(this.isHidden!!)
            }
        }
    }

    fun setSectionDividerIsHidden(isHidden: Boolean) {
        this.divider?.setIsHidden(isHidden)
    }

    fun setSectionFooterIsHidden(isHidden: Boolean) {
        this.footerModel?.setIsHidden(isHidden)
    }

    fun setSectionTitleIsHidden(isHidden: Boolean) {
        this.headerModel?.setIsHidden(isHidden)
    }
}
