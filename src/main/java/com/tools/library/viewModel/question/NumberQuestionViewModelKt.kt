/*
 * Binding adapters that push the number question's bindable state onto its EditText: clearing
 * text, the IME action and the key listener.
 */
@file:JvmName("NumberQuestionViewModelKt")

package com.tools.library.viewModel.question

import android.text.TextUtils
import android.widget.EditText
import androidx.databinding.BindingAdapter
import com.tools.library.utils.NumberQuestionKeyListener
import com.tools.library.viewModel.question.interfaces.IEditorAction

/**
 * Clears the field only when the bound value is empty and the field still holds text, which avoids
 * a redundant setText.
 */
@BindingAdapter("clearEditText")
fun setClearEditText(editText: EditText, value: String?) {
    if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(editText.text)) {
        editText.setText("")
    }
}



/**
 * imeOptions is assigned only when it differs; a null action leaves it unchanged.
 */
@BindingAdapter("numberQuestionEditorAction")
fun setEditorAction(editText: EditText, editorAction: IEditorAction.EditorAction?) {
    if (editorAction != null && editText.imeOptions != editorAction.action) {
        editText.imeOptions = editorAction.action
    }
}



/**
 * Both attributes must be bound, and together they build the key listener.
 */
@BindingAdapter(value = ["isDecimal", "isSigned"], requireAll = true)
fun setNumberInputType(editText: EditText, isDecimal: Boolean, isSigned: Boolean) {
    editText.keyListener = NumberQuestionKeyListener(isSigned, isDecimal)
}
