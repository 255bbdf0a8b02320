package com.tools.library.viewModel.tool

import com.github.nitrico.lastadapter.LastAdapter
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tools.library.BR
import com.tools.library.R
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.AdditionalBannerLinkItemModel
import com.tools.library.data.model.item.BannerItemModel
import com.tools.library.data.model.item.DividerModel
import com.tools.library.data.model.item.FinePrintModel
import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.item.ScrollableFinePrintModel
import com.tools.library.data.model.item.SectionHeaderModel
import com.tools.library.data.model.item.SponsoredDividerModel
import com.tools.library.data.model.item.SponsoredHeaderModel
import com.tools.library.data.model.item.TableItemModel
import com.tools.library.data.model.item.TimelineItemModel
import com.tools.library.data.model.item.UrlReferenceItemModel
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.data.model.tool.AbstractToolModel
import com.tools.library.view.QuestionDiffCallback
import com.tools.library.viewModel.AnswerChangedListener
import com.tools.library.viewModel.IRecyclerViewInitialisationDelegate
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.EmphasisItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.item.InfoItemViewModel
import com.tools.library.viewModel.item.ScoreReferenceViewModel
import com.tools.library.viewModel.item.TextItemViewModel
import com.tools.library.viewModel.question.AbstractQuestionViewModel
import com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel
import com.tools.library.viewModel.question.DateQuestionViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel
import com.tools.library.viewModel.question.GalleryQuestionViewModel
import com.tools.library.viewModel.question.IPushAnswerToQuestionViewModel
import com.tools.library.viewModel.question.InlineSegmentedQuestionViewModel
import com.tools.library.viewModel.question.MeasurementQuestionViewModel
import com.tools.library.viewModel.question.NumberQuestionViewModel
import com.tools.library.viewModel.question.SegmentedQuestionViewModel
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel
import com.tools.library.viewModel.question.YesNoQuestionViewModel
import com.tools.library.viewModel.question.interfaces.IEditorAction
import androidx.appcompat.app.AppCompatActivity

/**
 * The init block runs createLastAdapter before setupRadioGroups, because radio groups are built
 * from itemViewModelsHashMap, which createViewModels fills. The open getVisibleViewModels and
 * updateResultBar are called from this constructor, so a subclass override runs before the
 * subclass's own properties are initialised.
 */
abstract class AbstractToolViewModel2<E : AbstractToolModel>(val activity: AppCompatActivity,
                                                             val model: E,
                                                             val resultBarModel: ResultBarModel?,
                                                             val fragmentManager: FragmentManager?) :
        BaseObservable(),
        LifecycleObserver,
        AnswerChangedListener,
        IRecyclerViewInitialisationDelegate,
        DefaultLifecycleObserver {

    //region Parameters

    lateinit var recyclerView: RecyclerView

    /**
     * Assigned during init, so it is always set once construction completes.
     */
    lateinit var lastAdapter: LastAdapter

    /**
     * Keys are item ids; a null value is pushed as a null answer.
     */
    var updateQuestions: Map<String, Double?>? = null

    internal val itemViewModelSections = LinkedHashMap<String, ArrayList<IItemViewModel>>()

    /**
     * Holds all items, hidden ones included, and is the source for every visibility filter.
     */
    private val itemViewModels = arrayListOf<IItemViewModel>()

    /**
     * This is the list passed to the adapter. It is refilled in place with clear and addAll rather
     * than reassigned.
     */
    private val visibleItemViewModels = arrayListOf<IItemViewModel>()

    /**
     * Maps group id to the questions that share it, in the order they were first found.
     */
    private val mRadioGroups = LinkedHashMap<String, ArrayList<IItemViewModel>>()

    /**
     * Keyed by item id; a duplicate id in a later section overwrites the earlier entry, while
     * itemViewModels still holds both.
     */
    var itemViewModelsHashMap = LinkedHashMap<String, IItemViewModel>()

    //endregion

    init {

        // Setting up regular adapter.
        createLastAdapter()

        // Setting up radio groups.
        setupRadioGroups()

        // Update the result bar.
        updateResultBar()

    }

    //region View Model Initialisation

    /**
     * Generate the list adapter and map each item type to its layout.
     */
    private fun createLastAdapter() {

        // Create the view models.
        createViewModels()

        // Keep the view models that aren't hidden as our array.
        visibleItemViewModels.addAll(getVisibleViewModels())

        // Set the Next/Done editor actions on the visible items.
        setEditorAction(visibleItemViewModels)

        // Set rounded corners.
        setRoundedCorners(itemViewModelSections)

        // Setup adapter.
        val lastAdapter = LastAdapter(BR.item, visibleItemViewModels)
        lastAdapter.map(SectionHeaderModel::class.java, R.layout.section_header_item, null)
        lastAdapter.map(BannerItemModel::class.java, R.layout.banner_item, null)
        lastAdapter.map(TextItemViewModel::class.java, R.layout.text_item, null)
        lastAdapter.map(FinePrintModel::class.java, R.layout.fine_print_item, null)
        lastAdapter.map(ScoreReferenceViewModel::class.java, R.layout.score_reference_item, null)
        lastAdapter.map(YesNoQuestionViewModel::class.java, R.layout.yes_no_question2, null)
        lastAdapter.map(SegmentedQuestionViewModel::class.java, R.layout.segmented_question2, null)
        lastAdapter.map(DropdownQuestionViewModel::class.java, R.layout.dropdown_question, null)
        lastAdapter.map(NumberQuestionViewModel::class.java, R.layout.number_question, null)
        lastAdapter.map(DateQuestionViewModel::class.java, R.layout.date_picker_question2, null)
        lastAdapter.map(GalleryQuestionViewModel::class.java, R.layout.gallery_question, null)
        lastAdapter.map(ToolLinkQuestionViewModel::class.java, R.layout.tool_link_question, null)
        lastAdapter.map(ResultItemModel::class.java, R.layout.result_item, null)
        lastAdapter.map(TimelineItemModel::class.java, R.layout.timeline_item, null)
        lastAdapter.map(ActionItemViewModel::class.java, R.layout.action_item, null)
        lastAdapter.map(InlineSegmentedQuestionViewModel::class.java, R.layout.inline_segmented_question, null)
        lastAdapter.map(TableItemModel::class.java, R.layout.table_item, null)
        lastAdapter.map(DividerModel::class.java, R.layout.divider_item, null)
        // SponsoredDividerModel is given the same layout as DividerModel.
        lastAdapter.map(SponsoredDividerModel::class.java, R.layout.divider_item, null)
        lastAdapter.map(SponsoredHeaderModel::class.java, R.layout.sponsored_header_item, null)
        lastAdapter.map(BooleanGalleryQuestionViewModel::class.java, R.layout.boolean_gallery_question, null)
        lastAdapter.map(InfoItemViewModel::class.java, R.layout.info_item, null)
        lastAdapter.map(MeasurementQuestionViewModel::class.java, R.layout.measurement_question, null)
        lastAdapter.map(UrlReferenceItemModel::class.java, R.layout.url_reference_item, null)
        lastAdapter.map(EmphasisItemViewModel::class.java, R.layout.emphasis_item, null)
        lastAdapter.map(AdditionalBannerLinkItemModel::class.java, R.layout.additional_banner_link_item, null)
        lastAdapter.map(ScrollableFinePrintModel::class.java, R.layout.scrollable_fine_print_item, null)

        // The property is only assigned once every item class above has been passed to b.
        this.lastAdapter = lastAdapter

    }

    /**
     * Generate a view model for each item.
     */
    private fun createViewModels() {

        // The order of model.sections fixes the order of every item list built below.
        model.sections.values.forEach { section ->

            val array: ArrayList<IItemViewModel> = section.createViewModels(activity, this)

            itemViewModels.addAll(array)

            // The same list instance is held here and its items are appended to itemViewModels.
            itemViewModelSections[section.id] = array

            array.forEach { item ->
                itemViewModelsHashMap[item.getId()] = item
            }

        }

    }

    /**
     * Marks each editor item with Next, or with Done
     * when the following item takes no editor input.
     */
    private fun setEditorAction(array: ArrayList<IItemViewModel>) {

        // The range stops one short of the end, so the last item's editorAction is never set here.
        // An empty or single-item list sets nothing. Example: [Number, Number, Text] gives Next,
        // Done.
        for (i in 0 until array.size - 1) {

            val first = array[i]

            val second = array[i + 1]

            if (first is IEditorAction && second !is IEditorAction) {

                first.setEditorAction(IEditorAction.EditorAction.ActionDone)

            } else if (first is IEditorAction) {

                first.setEditorAction(IEditorAction.EditorAction.ActionNext)

            }

        }

    }

    /**
     * Set rounded corners dynamically for each section,
     * so they appear correctly to the right-angles.
     */
    private fun setRoundedCorners(map: LinkedHashMap<String, ArrayList<IItemViewModel>>) {

        // Corners are computed per section over all of its items, not from visibleItemViewModels.
        // Hidden items keep their previous position, and non-card items between cards are ignored.
        // Example: three visible cards give TOP, NONE, BOTTOM.
        map.values.forEach { section ->

            // First, filter the section items
            // to visible instances of ICardBackground.
            val roundedCornersArray = section.filter { item ->
                item is ICardBackground && item.isHidden().not()
            }

            // A section with no visible card items is left untouched.
            if (roundedCornersArray.isNotEmpty()) {

                if (roundedCornersArray.size == 1) {

                    (roundedCornersArray.first() as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.BOTH

                } else if (roundedCornersArray.size == 2) {

                    (roundedCornersArray.first() as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.TOP

                    (roundedCornersArray.last() as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.BOTTOM

                } else {

                    // When there's more than two, set the top & bottom and all items in between to NONE.
                    roundedCornersArray.drop(1).dropLast(1).forEach { item ->
                        (item as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.NONE
                    }

                    (roundedCornersArray.first() as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.TOP

                    (roundedCornersArray.last() as ICardBackground).roundedCornerPosition = ItemRoundedCornerPosition.BOTTOM

                }
            }

        }

    }

    //endregion

    //region Radio Groups

    /**
     * Called in init, groups the question view models
     * by their group id.
     */
    private fun setupRadioGroups() {

        itemViewModelsHashMap.values.forEach { item ->

            if (item is AbstractQuestionViewModel<*>) {

                val groupId = item.model.groupId

                // TextUtils.isEmpty is true for both null and "", so ungrouped questions are
                // skipped.
                if (!TextUtils.isEmpty(groupId)) {

                    if (mRadioGroups.containsKey(groupId)) {

                        mRadioGroups[groupId]?.add(item)

                    } else {

                        val radioItems = arrayListOf(item)

                        mRadioGroups[groupId] = arrayListOf()

                        mRadioGroups[groupId]?.addAll(radioItems)

                    }

                }

            }

        }

    }

    /**
     * While switching from one button to another
     * (within a same group), when we select one of the
     * buttons, we must set the other options to null.
     */
    fun controlRadioGroup(questionID: String) {

        val item = itemViewModelsHashMap[questionID]

        // Ensure we're getting an instance of AbstractQuestionViewModel.
        if (item is AbstractQuestionViewModel<*>) {

            val groupId = item.model.groupId

            // containsKey has just been checked, so the !! below finds the group list.
            if (!TextUtils.isEmpty(groupId) && mRadioGroups.containsKey(groupId)) {

                // Loop through the questions for that group and set them to null (if they're not the same item being clicked)
                mRadioGroups[groupId]!!.forEach { question ->

                    if (question.getId() != questionID && question is AbstractQuestionViewModel<*>) {

                        // This runs before updateResultBar in onAnswerChanged, so the score only
                        // sees the selected option of the group.
                        question.setAnswer(null)

                    }

                }

            }

        }

    }

    //endregion

    //region Filtering Items

    open fun getVisibleViewModels(): List<IItemViewModel> {
        // Order follows itemViewModels, so the visible list keeps section order.
        return itemViewModels.filter { item ->
            item.isHidden().not()
        }.toList()
    }

    //endregion

    //region Answer Changed Listener

    override fun onAnswerChanged(questionID: String) {

        // Clear the other answers in the same radio group.
        controlRadioGroup(questionID)

        // Update the result bar view model with the latest result.
        updateResultBar()

        // Determines the visibilty of question array elements.
        checkArrayVisiblilityDifference(questionID)

        // Switch same units depending on user changes.
        switchSameUnits(questionID)

    }

    //endregion

    //region Array Visibility Interpretation

    /**
     * Redraw the question array based on new items visibility.
     */
    fun checkArrayVisiblilityDifference(questionID: String) {

        // The new visible item view model(s).
        val newVisibleViewModels = getVisibleViewModels()

        // Get the difference.
        val diffResult = DiffUtil.calculateDiff(QuestionDiffCallback(visibleItemViewModels, newVisibleViewModels))

        // Clear the current item view models.
        visibleItemViewModels.clear()

        // Add new ones to our main array.
        visibleItemViewModels.addAll(newVisibleViewModels)

        // Set the editor action for our Done/Next buttons.
        setEditorAction(visibleItemViewModels)

        // Set rounded corners.
        setRoundedCorners(itemViewModelSections)

        // The list, editor actions and corners are updated even before a RecyclerView is attached;
        // in that case the diff is simply discarded.
        if (::recyclerView.isInitialized) {

            // RecyclerView throws IllegalStateException when the adapter is notified during a
            // layout pass, so in that case dispatch is deferred with post.
            if (recyclerView.isComputingLayout.not()) {

                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(lastAdapter))

                // Request a new layout when the changed question takes editor input.
                if (itemViewModelsHashMap[questionID] is IEditorAction) {

                    // This is rechecked after dispatch, because dispatching the diff runs adapter
                    // notifications first.
                    if (recyclerView.isComputingLayout.not()) {

                        recyclerView.requestLayout()

                    }

                }

            } else {

                // Dispatch the updates once the current layout pass is done.
                recyclerView.post {
                    // The posted dispatch uses the diff computed now, against a list that has
                    // already been replaced. The requestLayout step is skipped on this path.
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(lastAdapter))
                }

            }

        }

    }

    //endregion

    //region Lifecycle

    override fun onResume(owner: LifecycleOwner) {

        // Pushed answers are applied here rather than when pushed. The map is cleared once applied,
        // so the values are applied only at the first resume after they are pushed.
        updateQuestions?.let {

            if (it.isNotEmpty()) {

                val iterator = it.iterator()

                while (iterator.hasNext()) {

                    val next = iterator.next()

                    // Keys with no matching item, or whose item is not
                    // IPushAnswerToQuestionViewModel, are skipped silently.
                    val item = itemViewModelsHashMap[next.key]

                    if (item is IPushAnswerToQuestionViewModel) {

                        // Set the answer.
                        item.setAnswer(next.value)

                    }

                }

                // Refresh once with the tool id after all answers are set.
                onAnswerChanged(model.toolId)

                updateQuestions = null

            }

        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing.
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    //endregion

    //region iRecyclerViewInitialisationDelegate

    override fun onRecyclerViewInitFinished(recyclerView: RecyclerView) {

        // The reference is stored before the adapter is attached, so later visibility changes can
        // dispatch diffs. A repeated call replaces both.
        this.recyclerView = recyclerView

        recyclerView.adapter = lastAdapter

    }

    //endregion

    //region Methods

    fun pushValuesToQuestions(updateQuestions: Map<String, Double?>?) {
        // This only stores the values; they take effect at the next onResume.
        this.updateQuestions = updateQuestions
    }

    //endregion

    //region Unit Helpers

    /**
     * Switches the other unit-switchable number questions
     * to the unit of the given question.
     */
    fun switchSameUnits(questionID: String) {

        val mainItem = itemViewModelsHashMap[questionID]

        if (mainItem is NumberQuestionViewModel) {

            // Propagation only happens when the changed question is itself unit-switchable.
            if (mainItem.isUnitSwitchable) {

                val currentUnit = mainItem.currentUnit

                // Find the other unit-switchable number questions
                // and change those to the same unit.
                itemViewModels.filterIsInstance<NumberQuestionViewModel>().filter { item ->
                    item.getId() != questionID && item.isUnitSwitchable
                }.forEach { item ->

                    val units = item.units

                    // Questions whose units are null or lack this unit keep their current unit.
                    if (units?.contains(currentUnit) == true) {

                        if ((item.currentUnit != currentUnit)) {

                            // This is only reached when units contain currentUnit.
                            item.switchUnit(currentUnit!!.id)

                        }

                    }

                }

            }

        }

    }

    //endregion

    //region Result Bar

    open fun updateResultBar() {

        // Recalculate the score.
        model.calculate()

        // Set the result bar score or result.
        val score = model.score

        // A score takes precedence. resultID is only used when the score is null, and with neither
        // the result bar is left unchanged.
        score?.let {

            // Show the result bar.
            resultBarModel?.setScore(it)

        } ?: run {

            if (TextUtils.isEmpty(model.resultID).not()) {

                // Show the result bar.
                resultBarModel?.setResultFromID(model.resultID)

            }

        }

    }

    //endregion

}
