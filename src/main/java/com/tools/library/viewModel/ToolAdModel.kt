/*
 * Default IToolAdModel that supplies no ad section: getAdViews returns null for every context and
 * tool id.
 */
package com.tools.library.viewModel

import android.content.Context

import com.tools.library.data.model.item.Section

class ToolAdModel : IToolAdModel {
    override fun getAdViews(context: Context, toolId: String): Section? {
        return null
    }
}
