package com.tools.library.app.rx_subjects.rx_objects

import com.tools.library.viewModel.question.ToolLinkQuestionViewModel

/**
 * A request from a tool-link question to open its linked tool; the question's view model takes
 * the linked tool's result when it closes.
 */
data class OpenTool(
    val subtoolCalledFrom: String?,
    val linkedToolID: String,
    val linkedToolAbbreviatedTitle: String,
    val linkedToolSubtitle: String?,
    val questionViewModel: ToolLinkQuestionViewModel
)
