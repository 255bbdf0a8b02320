/*
 * Supplies a new ToolsSingleton instance on each call.
 */
package com.tools.library.di

import com.tools.library.data.model.ToolsSingleton

object ToolsModule {
    fun providesToolsSingleton(): ToolsSingleton {
        return ToolsSingleton()
    }
}
