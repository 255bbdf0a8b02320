/*
 * Data-binding adapter that attaches a prebuilt LastAdapter to a RecyclerView through the
 * infoScreenLastAdapter layout attribute.
 */
@file:JvmName("InfoScreenViewModelKt")

package com.tools.library.viewModel

import com.github.nitrico.lastadapter.LastAdapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("infoScreenLastAdapter")
fun infoScreenLastAdapter(container: RecyclerView, lastAdapter: LastAdapter) {
    container.adapter = lastAdapter
}
