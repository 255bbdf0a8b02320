/*
 * Corner-rounding placements for an item, each carrying its string key.
 */
package com.tools.library.data.model.question.enums

import java.io.Serializable

enum class ItemRoundedCornerPosition(var position: String) : Serializable {
    TOP("top"), BOTTOM ("bottom"), BOTH ("both"), NONE ("none")
}
