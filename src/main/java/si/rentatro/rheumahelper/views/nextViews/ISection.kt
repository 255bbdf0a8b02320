/*
 * Serializable section of rows identified by id. Its item adapter is reached through
 * sectionDelegate, which must be set before doDiff or notifySectionChanged runs.
 */
package si.rentatro.rheumahelper.views.nextViews

import java.io.Serializable

interface ISection : Serializable {
    val id: String
    val list: List<Any>

    /**
     * A bad index throws, just like list[index].
     */
    fun getItem(index: Int): Any {
        return list[index]
    }

    val itemCount: Int
        get() {
            return list.size
        }

    /**
     * The sectioned adapter showing this section; SectionedAdapter sets it before the section is bound.
     */
    var sectionDelegate: SectionDelegate

    /**
     * Diffs this section's rows against newSection with the adapter's per-section differ and
     * dispatches the changes to this section's item adapter.
     */
    fun doDiff(newSection: ISection) {
        // The !! throws if the delegate has no per-section differ. The adapter gets the new rows
        // before the diff is dispatched, so it holds the new data when the change callbacks fire.
        val differ = sectionDelegate.perSectionDiffer!!
        differ.oldSection = this
        differ.newSection = newSection
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(differ)
        val adapter = sectionDelegate.getInternalAdapter(id)
        adapter.updateSection(newSection)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Refreshes this section's item adapter with newSection's rows, without diffing.
     */
    fun notifySectionChanged(newSection: ISection) {
        val adapter = sectionDelegate.getInternalAdapter(id)
        adapter.updateSection(newSection)
        adapter.notifyDataSetChanged()
    }

    /**
     * This works on the list it is given, not on this section's list, and it changes the items in
     * place. Items set to NO_BACKGROUND, and items that are not INextView, are never changed.
     */
    fun setBackground(
            list: List<Any>
    ) {
        if (list.isEmpty())
            return

        // A single row gets BOTH.
        if (list.size == 1) {
            val item = list[0]

            if (item is INextView && item.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND) {
                item.roundedCorners = NextViewRoundedCorners.BOTH
            }
        } else {
            // All styled rows are first reset to NONE. With three such rows the result is TOP,
            // NONE, BOTTOM. A non-INextView row at either end leaves that end unset.
            list
                    .filterIsInstance<INextView>()
                    .filter { it.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND }
                    .forEach { it.roundedCorners = NextViewRoundedCorners.NONE }

            val firstItem = list.first()
            val lastItem = list.last()

            if (firstItem is INextView && firstItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND) {
                firstItem.roundedCorners = NextViewRoundedCorners.TOP
            }

            if (lastItem is INextView && lastItem.roundedCorners != NextViewRoundedCorners.NO_BACKGROUND) {
                lastItem.roundedCorners = NextViewRoundedCorners.BOTTOM
            }
        }
    }
}
