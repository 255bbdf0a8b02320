package com.tools.library.utils

import android.text.InputType
import android.text.method.NumberKeyListener
import java.text.DecimalFormatSymbols

/**
 * Keys of a number answer: digits, the minus sign when the question is signed, and the decimal
 * separator (point, comma and the locale's own) when it is decimal.
 */
class NumberQuestionKeyListener(private val isSigned: Boolean, private val isDecimal: Boolean) : NumberKeyListener() {
    private val accepted: CharArray = buildString {
        append("0123456789")
        if (isSigned) append('-')
        if (isDecimal) append(".,").append(DecimalFormatSymbols.getInstance().decimalSeparator)
    }.toCharArray()

    override fun getAcceptedChars(): CharArray = accepted

    override fun getInputType(): Int {
        var type = InputType.TYPE_CLASS_NUMBER
        if (isSigned) type = type or InputType.TYPE_NUMBER_FLAG_SIGNED
        if (isDecimal) type = type or InputType.TYPE_NUMBER_FLAG_DECIMAL
        return type
    }
}
