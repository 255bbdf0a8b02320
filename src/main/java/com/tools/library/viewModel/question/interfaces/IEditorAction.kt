/*
 * Exposes a number question's keyboard IME action to data binding, with the value kept on the
 * shared model.
 */
package com.tools.library.viewModel.question.interfaces

import android.view.inputmethod.EditorInfo
import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.tools.library.BR
import com.tools.library.data.model.question.NumberQuestion

interface IEditorAction : Observable {
    enum class EditorAction(var action: Int) {
        ActionDone(EditorInfo.IME_ACTION_DONE),
        ActionNext(EditorInfo.IME_ACTION_NEXT)
    }

    fun notifyPropertyChanged(fieldId: Int)
    val model: NumberQuestion
    @Bindable
    fun getEditorAction(): EditorAction?

    fun setEditorAction(editorAction: EditorAction) {
        model.editorAction = editorAction
        // The model is updated first so the bound getter returns the new action when notified.
        notifyPropertyChanged(BR.editorAction)
    }
}
