/*
 * The three display states of an item's explanation, serializable.
 */
package com.tools.library.data.model.item

import java.io.Serializable

enum class ExplanationState : Serializable {
    COLLAPSED,
    EXPANDED,
    ALWAYS_EXPANDED
}
