/*
 * Builds the RecyclerView content for an info screen from an InfoScreenModel. On construction,
 * each section becomes a list of item view models. The items are kept twice: in one flat list for
 * display, and grouped per section so card corners can be rounded section by section. Both
 * collections hold the same item objects, so corner positions set through a group show in the
 * adapter. The finished LastAdapter is then exposed for the infoScreenLastAdapter binding adapter.
 */
package com.tools.library.viewModel

import com.github.nitrico.lastadapter.LastAdapter

import com.tools.library.BR
import com.tools.library.R
import com.tools.library.data.model.InfoScreenModel
import com.tools.library.data.model.item.BannerItemModel
import com.tools.library.data.model.item.DividerModel
import com.tools.library.data.model.item.FinePrintModel
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.SectionHeaderModel
import com.tools.library.data.model.item.SponsoredDividerModel
import com.tools.library.data.model.item.SponsoredHeaderModel
import com.tools.library.data.model.item.TableItemModel
import com.tools.library.data.model.item.TextIconItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.item.ToolDisclaimerItemModel
import com.tools.library.data.model.item.UrlReferenceItemModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.InfoItemViewModel
import com.tools.library.viewModel.item.ScoreReferenceViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import com.tools.library.viewModel.question.GalleryQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

/**
 * All work runs in init, so lastAdapter is ready once the constructor returns.
 */
class InfoScreenViewModel(
    private val activity: AppCompatActivity,
    private val model: InfoScreenModel
) {

    /**
     * Flat list of every item across all sections, in display order; this is the list handed to
     * LastAdapter.
     */
    private val itemViewModels = arrayListOf<IItemViewModel>()
    /**
     * One entry per section holding that section's items, used only for deciding rounded corners.
     */
    private val itemViewModelSections = arrayListOf<ArrayList<IItemViewModel>>()
    lateinit var lastAdapter: LastAdapter

    init {
        createLastAdapter()
    }

    /**
     * Order matters: items must exist and corners must be set before the adapter is built, so the
     * first bind already sees final corner positions.
     */
    private fun createLastAdapter() {
        createViewModels()
        setRoundedCorners(itemViewModelSections)
        // Each map ties an item class to the layout inflated for it, with the item bound to the
        // layout's item variable; DividerModel and SponsoredDividerModel share one layout.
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
            map(TextIconItemModel::class.java, R.layout.text_icon_item, null)
            map(ToolDisclaimerItemModel::class.java,R.layout.disclaimer_item, null)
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
            // The same list object is stored, so these are the very items also added to the flat
            // list.
            itemViewModelSections.add(list)
        }
    }

    /**
     * Per section, collects ICardBackground items in order; a lone card gets BOTH, otherwise the
     * first gets TOP and the last BOTTOM. Middle items are left unchanged, e.g. cards A, B, C give
     * A TOP, B unchanged, C BOTTOM. Sections with no cards are skipped, and this private member is
     * called instead of the top-level function of the same name.
     */
    private fun setRoundedCorners(listOfItemViewModels: ArrayList<ArrayList<IItemViewModel>>) {
        listOfItemViewModels.forEach { models ->
            val cardItems = arrayListOf<IItemViewModel>()
            models.forEach { if (it is ICardBackground) cardItems.add(it) }
            if (cardItems.isNotEmpty()) {
                if (cardItems.size == 1) { // only 1 || both
                    (cardItems.first() as ICardBackground)
                        .roundedCornerPosition = ItemRoundedCornerPosition.BOTH
                } else { // several
                    (cardItems.first() as ICardBackground)
                        .roundedCornerPosition = ItemRoundedCornerPosition.TOP
                    (cardItems.last() as ICardBackground)
                        .roundedCornerPosition = ItemRoundedCornerPosition.BOTTOM
                }
            }
        }
    }

}
