/*
 * Callback contract that receives an answer as a String when it changes.
 */
package com.tools.library.viewModel

interface AnswerChangedListener {
    fun onAnswerChanged(answer: String)
}
