/*
 * Keeps a registry of ToolLinkQuestionViewModel instances keyed by tool ID, plus a returnToolID
 * value. Setting a model again for the same ID replaces the earlier one.
 */
package com.tools.library.data.model

import com.tools.library.viewModel.question.ToolLinkQuestionViewModel

import java.util.HashMap

class ToolsSingleton {

    private val toolsHashMap = HashMap<String, ToolLinkQuestionViewModel>()
    var returnToolID: String? = null

    fun clear(toolID: String) {
        toolsHashMap.remove(toolID)
    }

    operator fun contains(toolID: String): Boolean {
        return toolsHashMap.containsKey(toolID)
    }

    fun getQuestionViewModel(toolID: String): ToolLinkQuestionViewModel? {
        return toolsHashMap[toolID]
    }

    fun setQuestionViewModel(toolID: String,  questionViewModel:ToolLinkQuestionViewModel) {
        toolsHashMap[toolID] = questionViewModel
    }

    /**
     * Unlike clear(toolID), this empties every entry and also resets returnToolID.
     */
    fun clear() {

        toolsHashMap.clear()
        returnToolID = null

    }

}
