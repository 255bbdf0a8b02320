/*
 * Callback contract notified with the RecyclerView once its initialisation has finished.
 */
package com.tools.library.viewModel

import androidx.recyclerview.widget.RecyclerView

interface IRecyclerViewInitialisationDelegate {
    fun onRecyclerViewInitFinished(recyclerView: RecyclerView)
}
