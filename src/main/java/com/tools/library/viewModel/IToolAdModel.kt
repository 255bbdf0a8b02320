/*
 * Serializable source of an optional ad Section for a given tool id.
 */
package com.tools.library.viewModel

import android.content.Context

import com.tools.library.data.model.item.Section

import java.io.Serializable

interface IToolAdModel: Serializable {
    fun getAdViews(context: Context, toolId: String): Section?
}
