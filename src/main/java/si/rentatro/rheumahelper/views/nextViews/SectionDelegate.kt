/*
 * What a section needs from its owner: row adapters by id, a shared view pool and an optional
 * differ.
 */
package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.RecyclerView

interface SectionDelegate {
	val perSectionDiffer: SectionedDiffer?
	fun getInternalAdapter(sectionId: String): ItemAdapter
	val parentAdapter: SectionedAdapter
	val viewPool: RecyclerView.RecycledViewPool
}
