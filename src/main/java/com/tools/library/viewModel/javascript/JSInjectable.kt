/*
 * Declares the mutable fields that describe one question and its current answer.
 */
package com.tools.library.viewModel.javascript

interface JSInjectable {
    var type: String
    var questionId: String
    var currentIdentifier: String?
    var currentPoints: Number?
    var currentDate: Long?
    var data: Map<String, Any?>?
}
