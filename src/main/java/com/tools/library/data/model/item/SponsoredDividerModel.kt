package com.tools.library.data.model.item

import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.item.IItemViewModel
import androidx.appcompat.app.AppCompatActivity

/**
 * Setters for hiding and visibility rules are no-ops, so section-level hiding never removes this
 * divider.
 */
class SponsoredDividerModel(id: String, height: Int) : DividerModel(id, height) {

    /**
     * The model itself is returned as the view model, so every call shares one instance.
     */
    override fun newInstance(activity: AppCompatActivity, answerChangedListener: AnswerChangedListener): IItemViewModel {
        // Divider is immune to all the filters. There is no way to hide it
        return this
    }

    // Don't let the Divider be Hidden
    @Suppress("UNUSED_PARAMETER")
    override fun setIsHidden(hide: Boolean) {
        // Do nothing because this should never be hidden
    }

    /**
     * If this sits among a section's questions, calculateSectionVisibility never hides that
     * section.
     */
    override fun isHidden(): Boolean {
        // Always not hidden because this should never get hidden
        return false
    }

    /**
     * Visibility rules passed down from a Section are ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun setSectionVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        // Do nothing because this should never get section visiblity
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setItemVisibleOn(visibleOn: List<HashMap<String, Any>>) {
        // Do nothing because this should never get item visibility
    }

    /**
     * Reports no rules, so nothing can hide this divider through visibleOn.
     */
    override fun getSectionVisibleOn(): List<HashMap<String, Any>>? {
        return null
    }

    override fun getItemVisibleOn(): List<HashMap<String, Any>>? {
        return null
    }
}
