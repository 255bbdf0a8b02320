package com.tools.library.data.model.item

/**
 * Expandable interface is to indicate how components should implement having an explanation.
 */
interface IExpandable {

    /**
     * Nullable: ActionItemModel fills it from an optional JSON field.
     */
    val explanation: String?

    /**
     * Indicate the state of the explanation. State can be either collapsed, expanded or always expanded
     */
    var explanationState: ExplanationState


}
