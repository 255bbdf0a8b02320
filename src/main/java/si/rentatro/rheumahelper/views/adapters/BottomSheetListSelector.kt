/*
 * Shows a list as rows in an expanded bottom sheet dialog and reports the row the user taps. The
 * constructor runs in a fixed order: it sets the title and footer, inflates one row per element,
 * marks the default row, then attaches the layout to the dialog. Each row's tag holds its list
 * position, and onItemClicked reads it back to move the check icon. It then passes the index and
 * element to the callback and hides the dialog. oldAnswerIndex is the only selection state; it is
 * kept across show and hide calls.
 */
package si.rentatro.rheumahelper.views.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tools.library.view.BindingAdapters

import si.rentatro.rheumahelper.R

class BottomSheetListSelector<E>(
        val context: Context,
        val list: List<E>,
        var defaultIndex: Int? = null,
        var bottomSheetListSelected: OnBottomSheetListSelected<E>,
        var title: String? = null,
        var footer: String? = null,
        var anchorView: ViewGroup? = null
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The layout is inflated against anchorView only for layout parameters; it is not attached
     * there, because the dialog takes it as content in init.
     */
    private val bottomSheetLayout: View = inflater.inflate(R.layout.bottom_sheet, anchorView, false)
    private val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
    private val itemListContainer: LinearLayout = bottomSheetLayout.findViewById(R.id.dialog_item_list_container)
    /**
     * Index of the row whose check icon is currently visible, or null when none is marked.
     */
    private var oldAnswerIndex: Int? = defaultIndex

    companion object {
        /**
         * Example: defaultIndex 2 and a tap on row 4 makes row 2's icon GONE and row 4's VISIBLE,
         * calls onListSelect(4, list[4]), and then hides the dialog. Dialog.hide keeps the dialog,
         * so a later show() displays the same marks.
         */
        fun <E> onItemClicked(selector: BottomSheetListSelector<E>, view: View) {
            // The cast relies on createAllViews storing an Int position in every row's tag.
            val position: Int = view.tag as Int

            if (selector.oldAnswerIndex != null) {
                selector.setSelected(selector.oldAnswerIndex!!, false)
            }

            selector.oldAnswerIndex = position
            selector.setSelected(selector.oldAnswerIndex!!, true)

            selector.bottomSheetListSelected.onListSelect(position, selector.list[position])
            selector.hide()
        }
    }

    init {
        oldAnswerIndex = defaultIndex
        setTitleText(title)
        setFooterText(footer)
        createAllViews()

        // The default row is marked only after the rows exist, because setSelected finds its row
        // by child index. ViewGroup.getChildAt returns null for an out-of-range index, so such an
        // index marks nothing.
        oldAnswerIndex?.let {
            setSelected(it, true)
        }

        dialog.setContentView(bottomSheetLayout)

        // getBehavior creates the sheet's container and behavior when they do not exist yet
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Position is both the child index and the tag, so child i always shows list[i].toString(). An
     * empty list adds no rows.
     */
    private fun createAllViews() {
        var position = 0
        for (item in list) {
            val itemLayout = inflater.inflate(R.layout.answer_item, itemListContainer, false)
            itemLayout.setOnClickListener {
                onItemClicked(this, it)
            }
            itemLayout.tag = position

            val title: TextView = itemLayout.findViewById(R.id.answer_title)
            BindingAdapters.setText(title, item.toString())

            itemListContainer.addView(itemLayout, position)
            position++
        }
    }

    /**
     * Both lookups use safe calls, so a missing row or icon leaves the view unchanged.
     */
    private fun setSelected(position: Int, state: Boolean) {
        val selectedIcon = itemListContainer.getChildAt(position)?.findViewById<ImageView?>(R.id.selectedAnswer)

        if (state) {
            selectedIcon?.visibility = View.VISIBLE
        } else {
            selectedIcon?.visibility = View.GONE
        }
    }

    fun hide() {
        dialog.hide()
    }

    fun show() {
        dialog.show()
    }

    /**
     * Null or empty text hides the footer. The view is looked up on every call, so this also works
     * after construction, and it returns this for chaining.
     */
    fun setFooterText(text: String?): BottomSheetListSelector<E> {
        val footerView: TextView = bottomSheetLayout.findViewById(R.id.dialog_footer)

        if (!TextUtils.isEmpty(text)) {
            BindingAdapters.setText(footerView, text)
            footerView.visibility = View.VISIBLE
        } else
            footerView.visibility = View.GONE

        return this
    }

    /**
     * Works like setFooterText: null or empty text hides the title row.
     */
    fun setTitleText(text: String?): BottomSheetListSelector<E> {
        val titleView: TextView = bottomSheetLayout.findViewById(R.id.dialog_title)

        if (!TextUtils.isEmpty(text)) {
            BindingAdapters.setText(titleView, text)
            titleView.visibility = View.VISIBLE
        }
        else
            titleView.visibility = View.GONE

        return this
    }
}
