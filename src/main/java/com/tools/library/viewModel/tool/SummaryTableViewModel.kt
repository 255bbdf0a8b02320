/*
 * Turns a grid of result items into rows of the tool's own result bar, then closes the tool. The
 * constructor gives the base class a fresh ResultBarModel with an empty result list. Clicking the
 * SAVE action walks RESULT_ARRAY_IDS in order. For every item that exists and is not hidden, it
 * builds a Result from the item's abbreviated title and result, the STATE dropdown's answer title
 * and the item's activity level. The list then replaces the result bar's results, and a CloseTool
 * event carries the action's returnID. A static helper also builds cell backgrounds from a
 * rollover colour name.
 */
package com.tools.library.viewModel.tool

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.tools.library.app.rx_subjects.CloseToolSubject
import com.tools.library.app.rx_subjects.rx_objects.CloseTool
import com.tools.library.data.model.ResultBarModel
import com.tools.library.data.model.item.Result
import com.tools.library.data.model.item.ResultItemModel
import com.tools.library.data.model.question.DropdownQuestion
import com.tools.library.data.model.tool.DefaultToolModel
import com.tools.library.utils.ColorUtil
import com.tools.library.utils.DrawableUtils
import com.tools.library.viewModel.item.ActionItemViewModel
import com.tools.library.viewModel.item.IItemViewModel
import com.tools.library.viewModel.question.DropdownQuestionViewModel

import androidx.appcompat.app.AppCompatActivity

class SummaryTableViewModel(
    activity: AppCompatActivity,
    model: DefaultToolModel,
    fragmentManager: FragmentManager?
) : AbstractToolViewModel2<DefaultToolModel>(
    activity, model, ResultBarModel(activity, model.toolId, arrayListOf(), null, false), fragmentManager
) {
    companion object {
        /**
         * These three names select a two-colour gradient in getBackgroundForCell. Any other value
         * is read as a single colour.
         */
        const val LIGHT_GREEN_LIGHT_PINK = "lightGreenLightPink"
        const val LIGHT_PINK_DARK_PINK = "lightPinkDarkPink"
        const val DARK_GREEN_LIGHT_PINK = "darkGreenLightPink"

        /**
         * SAVE and STATE are keys into itemViewModelsHashMap, and ABBREVIATED selects the short
         * title and result texts.
         */
        const val SAVE = "save"
        const val STATE = "state"
        const val ABBREVIATED = "abbreviated"

        @JvmStatic
        fun getBackgroundForCell(context: Context, rolloverColor: String?): Drawable {
            return when (rolloverColor) {
                LIGHT_GREEN_LIGHT_PINK -> {
                    val colors = IntArray(4)
                    colors[0] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_GREEN.color)
                    colors[1] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_GREEN.color)
                    colors[2] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)
                    colors[3] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)

                    DrawableUtils.createGadientDrawable(context, colors, 6F)
                }
                LIGHT_PINK_DARK_PINK -> {
                    val colors = IntArray(4)
                    colors[0] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)
                    colors[1] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)
                    colors[2] =
                            ContextCompat.getColor(context, ColorUtil.DARK_PINK.color)
                    colors[3] =
                            ContextCompat.getColor(context, ColorUtil.DARK_PINK.color)

                    DrawableUtils.createGadientDrawable(context, colors, 6F)
                }
                DARK_GREEN_LIGHT_PINK -> {
                    val colors = IntArray(4)
                    colors[0] =
                            ContextCompat.getColor(context, ColorUtil.DARK_GREEN.color)
                    colors[1] =
                            ContextCompat.getColor(context, ColorUtil.DARK_GREEN.color)
                    colors[2] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)
                    colors[3] =
                            ContextCompat.getColor(context, ColorUtil.LIGHT_PINK.color)

                    DrawableUtils.createGadientDrawable(context, colors, 6F)
                }
                else ->
                    DrawableUtils.createDrawable(
                            context,
                            ColorUtil.getColorFromString(context, rolloverColor),
                            6F
                    )
            }
        }

        /**
         * These are item keys that set the order of rows in the result bar. There are four groups,
         * and each starts with an "Undefined" entry. IDs absent from the tool are simply skipped,
         * so one list can serve tools holding any subset.
         */
        val RESULT_ARRAY_IDS = arrayOf(
            "khkUndefined",
            "khk0",
            "khk1",
            "khk2",
            "khk3",
            "khk4",
            "khk23",
            "khk34",
            "khk13",

            "pokUndefined",
            "pok0",
            "pok1",
            "pok2",
            "pok3",
            "pok4",
            "pok13",

            "cuUndefined",
            "cu0",
            "cu1",
            "cu2",
            "cu3",
            "cu4",
            "cu23",
            "cu223",

            "lngUndefined",
            "lng0",
            "lng1",
            "lng2",
            "lng3",
            "lng4",
            "lng23",
            "lng223"
        )
    }

    // Abstract question viewModels
    val saveQuestion: ActionItemViewModel = itemViewModelsHashMap[SAVE] as ActionItemViewModel

    /**
     * saveQuestion is declared above this block, so it is already assigned when the listener is
     * attached.
     */
    init {
        // set listeners
        saveQuestion.actionItemClickListener = createOnClickListener()
    }

    private fun createOnClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // format grid results
            setUpResultsInResultBar()

            val closeTool = CloseTool(saveQuestion.model.returnID)
            CloseToolSubject.getInstance().send(closeTool)
        }
    }

    private fun setUpResultsInResultBar() {
        val resultList = ArrayList<Result>()

        // Every row uses the same STATE answer title, read freshly for each item. The tool must
        // contain a DropdownQuestionViewModel under STATE, or saving fails here.
        val state = itemViewModelsHashMap[STATE] as DropdownQuestionViewModel
        RESULT_ARRAY_IDS.forEach { id ->
            if (itemViewModelsHashMap.containsKey(id)) {

                // skip if not visible
                if ((itemViewModelsHashMap[id] as IItemViewModel).isHidden()) {
                    return@forEach
                }

                // A map entry that passes the hidden check must also be a ResultItemModel, or this
                // cast throws.
                val resultItemViewModel = itemViewModelsHashMap[id] as ResultItemModel
                val title = resultItemViewModel.getTitleFromHashMap(ABBREVIATED)
                val result = resultItemViewModel.getResultFromHashMap(ABBREVIATED)
                val answerTitle = (state.model as DropdownQuestion).answerTitle
                val activityLevel = resultItemViewModel.activityLevel
                resultList.add(Result("", title, result, false, false, 0.0, answerTitle, activityLevel, null, null))
            }
        }

        // The list replaces the previous results as a whole. If every ID is missing or hidden, the
        // bar receives an empty list.
        resultBarModel?.results = resultList
    }

    /**
     * These lifecycle callbacks, like the four that follow, do nothing in this tool.
     */
    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
}
