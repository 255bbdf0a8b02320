package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import e.h.n.t

/**
 * The section must already have a delegate and an item adapter under its id, or getInternalAdapter
 * throws.
 */
fun setSection(internalRecyclerView: RecyclerView, section: ISection) {
    val ctx = internalRecyclerView.context
    val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
    layoutManager.D2(section.list.size)
    internalRecyclerView.setAdapter(section.sectionDelegate.getInternalAdapter(section.id))
    internalRecyclerView.setContentDescription(section.id)
    internalRecyclerView.setClipToOutline(true)
    internalRecyclerView.h(SectionRecyclerViewDecoration(ctx))
    internalRecyclerView.setLayoutManager(layoutManager)
    // The shared pool lets inner lists reuse item views across sections.
    internalRecyclerView.setRecycledViewPool(section.sectionDelegate.viewPool)
    t.x0(internalRecyclerView, false)
}
