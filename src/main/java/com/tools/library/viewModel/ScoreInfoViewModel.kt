/*
 * Builds the RecyclerView content for a score info screen from a ScoreInfoModel and closes the
 * screen on click. Construction turns each section into item view models and groups them per
 * section to set rounded card corners. It then builds a LastAdapter over the flat list.
 * onClickListener, meant for data-binding click handlers, finishes the activity and ignores the
 * view it receives.
 */
package com.tools.library.viewModel

import com.github.nitrico.lastadapter.LastAdapter

import android.view.View

import com.tools.library.BR
import com.tools.library.R
import com.tools.library.data.model.ScoreInfoModel
import com.tools.library.data.model.item.BannerItemModel
import com.tools.library.data.model.item.DividerModel
import com.tools.library.data.model.item.FinePrintModel
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.SectionHeaderModel
import com.tools.library.data.model.item.SponsoredDividerModel
import com.tools.library.data.model.item.SponsoredHeaderModel
import com.tools.library.data.model.item.TableItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.item.UrlReferenceItemModel
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.InfoItemViewModel
import com.tools.library.viewModel.item.ScoreReferenceViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import com.tools.library.viewModel.question.GalleryQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

class ScoreInfoViewModel(
    private val activity: AppCompatActivity,
    private val model: ScoreInfoModel
) {

    /**
     * Flat list of every section's items in display order; the adapter shows this list.
     */
    private val itemViewModels = arrayListOf<IItemViewModel>()
    /**
     * Per-section groups of the same item objects, used only for corner rounding.
     */
    private val itemViewModelSections = arrayListOf<ArrayList<IItemViewModel>>()
    lateinit var lastAdapter: LastAdapter

    init {
        createLastAdapter()
    }

    private fun createLastAdapter() {
        createViewModels()
        // This class has no member of this name, so this calls the internal top-level
        // setRoundedCorners in ScoreInfoViewModelKt.kt. It mutates items shared with
        // itemViewModels, so it must run before the adapter is built.
        setRoundedCorners(itemViewModelSections)
        // Maps item classes to layouts; TextIconItemModel and ToolDisclaimerItemModel have no
        // mapping here, unlike the info screen adapter.
        lastAdapter = LastAdapter(BR.item, itemViewModels).apply {
            map(SectionHeaderModel::class.java, R.layout.section_header_item, null)
            map(BannerItemModel::class.java, R.layout.banner_item, null)
            map(TextItemViewModel::class.java, R.layout.text_item, null)
            map(FinePrintModel::class.java, R.layout.fine_print_item, null)
            map(ScoreReferenceViewModel::class.java, R.layout.score_reference_item, null)
            map(GalleryQuestionViewModel::class.java, R.layout.gallery_question, null)
            map(ToolLinkQuestionViewModel::class.java, R.layout.tool_link_question, null)
            map(ResultItemModel::class.java, R.layout.result_item, null)
            map(TimelineItemModel::class.java, R.layout.timeline_item, null)
            map(ActionItemViewModel::class.java, R.layout.action_item, null)
            map(TableItemModel::class.java, R.layout.table_item, null)
            map(DividerModel::class.java, R.layout.divider_item, null)
            map(SponsoredDividerModel::class.java, R.layout.divider_item, null)
            map(SponsoredHeaderModel::class.java, R.layout.sponsored_header_item, null)
            map(InfoItemViewModel::class.java, R.layout.info_item, null)
            map(UrlReferenceItemModel::class.java, R.layout.url_reference_item, null)
        }
    }

    /**
     * Creates all the individual view models, based on the model question items.
     * The view models are added to a new array so they can be added to the adapter of the recycler view.
     */
    private fun createViewModels() {

        // Sections are read in the iteration order of the model's sections map, which fixes their
        // order on screen.
        model.sections.values.forEach { section ->
            val list = section.createViewModels(activity, null)
            itemViewModels.addAll(list)
            itemViewModelSections.add(list)
        }

    }

    /**
     * Closes the activity when clicked
     */
    fun onClickListener(v: View) { activity.finish() }

}
