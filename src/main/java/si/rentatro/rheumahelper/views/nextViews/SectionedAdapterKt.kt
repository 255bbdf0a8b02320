/*
 * Sets up a section's inner RecyclerView with the adapter, shared pool and divider taken from the
 * section's delegate.
 */
@file:JvmName("SectionedAdapterKt")

package si.rentatro.rheumahelper.views.nextViews

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.ViewCompat

fun setSection(internalRecyclerView: RecyclerView, section: ISection) {
    val ctx = internalRecyclerView.context
    val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
    // The prefetch count equals the section's item count, so all nested rows can be prepared ahead
    // when the outer row approaches the screen.
    layoutManager.setInitialPrefetchItemCount(section.list.size)
    internalRecyclerView.setAdapter(section.sectionDelegate.getInternalAdapter(section.id))
    internalRecyclerView.setContentDescription(section.id)
    internalRecyclerView.setClipToOutline(true)
    internalRecyclerView.addItemDecoration(SectionRecyclerViewDecoration(ctx))
    internalRecyclerView.setLayoutManager(layoutManager)
    internalRecyclerView.setRecycledViewPool(section.sectionDelegate.viewPool)
    // Nested scrolling is disabled so that only the outer list scrolls.
    ViewCompat.setNestedScrollingEnabled(internalRecyclerView, false)
}
