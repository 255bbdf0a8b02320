/*
 * DiffUtil callback over section lists that treats sections with equal ids as the same item.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback(private val oldList: List<Section>, private val newList: List<Section>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * For each matched pair this pushes the new section into the old one, through doDiff when a
     * per-section differ exists or notifySectionChanged otherwise. It then reports no change, so
     * the outer list only inserts, removes or moves rows.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem.sectionDelegate.perSectionDiffer != null) {
            oldItem.doDiff(newItem)
        } else {
            oldItem.notifySectionChanged(newItem)
        }
        return true
    }
}
