/*
 * Tool model with no local scoring: score starts null and calculate changes nothing.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class JavaScriptCoreModel(toolId: String, sections: Sections): AbstractToolModel(toolId, sections) {

    init {
        score = null
    }

    override fun calculate() {
        return
    }
}
