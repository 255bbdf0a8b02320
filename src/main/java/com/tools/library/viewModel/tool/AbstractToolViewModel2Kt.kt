/*
 * Data binding calls this for the toolsRecyclerViewAdapter attribute, handing the RecyclerView to
 * the delegate that attaches its adapter.
 */
@file:JvmName("AbstractToolViewModel2Kt")

package com.tools.library.viewModel.tool

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tools.library.viewModel.IRecyclerViewInitialisationDelegate

@BindingAdapter("toolsRecyclerViewAdapter")
fun setToolsRecyclerViewAdapter(recyclerView: RecyclerView, toolViewModel: IRecyclerViewInitialisationDelegate) {
    // Until this runs, list diffs from answer changes are never dispatched.
    toolViewModel.onRecyclerViewInitFinished(recyclerView)
}
