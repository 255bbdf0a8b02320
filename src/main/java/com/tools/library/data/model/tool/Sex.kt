package com.tools.library.data.model.tool

/**
 * The sex a tool asks for; sexType is its answer's value (0 male, 1 female), which valueOf reads.
 */
enum class Sex(val sexType: Int) {
    MALE(0),
    FEMALE(1);

    companion object {
        @JvmStatic
        fun valueOf(sexType: Int): Sex? = values().firstOrNull { it.sexType == sexType }
    }
}
