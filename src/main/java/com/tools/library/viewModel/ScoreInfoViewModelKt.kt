/*
 * Holds the score info binding adapter and the corner-rounding pass that ScoreInfoViewModel runs
 * on its per-section items.
 */
@file:JvmName("ScoreInfoViewModelKt")

package com.tools.library.viewModel

import com.github.nitrico.lastadapter.LastAdapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tools.library.data.model.item.ICardBackground
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition
import com.tools.library.viewModel.item.IItemViewModel

/**
 * Used from layouts through the scoreInfoRecyclerViewAdapter attribute; it replaces any adapter
 * already set on the RecyclerView.
 */
@BindingAdapter("scoreInfoRecyclerViewAdapter")
fun inflateItems(recyclerView: RecyclerView, lastAdapter: LastAdapter) {

    recyclerView.adapter = lastAdapter

}

/**
 * Marks card corners per section by collecting its ICardBackground items. A single card gets BOTH;
 * with two or more, the first gets TOP and the last BOTTOM, while middle items keep their current
 * position. For example, two cards give TOP then BOTTOM. Sections without cards are left
 * untouched.
 */
internal fun setRoundedCorners(listOfItemViewModels: ArrayList<ArrayList<IItemViewModel>>) {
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
