package com.tools.library.data.model.item

import java.io.Serializable

/**
 * IT stores the data of the answer of the questions
 * @param title the title of the answer
 * @param points the score of the answer
 */
class Answer(
    val id: String,
    val title: String,
    val points: Double
): Serializable
