/*
 * Shows a loading dialog inflated through view binding, with an optional title and a cancel button
 * that cancels that same dialog. Each show call creates a new CustomDialog with CustomDialogTheme,
 * stores it in the lateinit dialog field and returns it, so reading dialog before the first show
 * throws.
 */
package com.tools.library.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

import com.tools.library.R
import com.tools.library.databinding.AlertDialogLoadingBinding

class CustomProgressDialog {
    lateinit var dialog: CustomDialog

    private fun setColorFilter(drawable: Drawable, color: Int) {
        // Android 10 (API 29) and later use BlendModeColorFilter; older versions use the
        // PorterDuff overload with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun show(activity: Activity): Dialog {
        return show(activity, null)
    }

    fun show(activity: Activity, title: CharSequence?): Dialog {
        var binding: AlertDialogLoadingBinding = AlertDialogLoadingBinding.inflate(activity.layoutInflater)

        // A null title keeps whatever title text the layout defines.
        if (title != null) {
            binding.cpTitle.text = title
        }
        // The listener holds the dialog created by this call, so the button cancels its own
        // dialog.
        val shown = CustomDialog(activity)
        binding.cpCancel.setOnClickListener{ shown.cancel() }
        dialog = shown
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }


    class CustomDialog(context: Context) :
        Dialog(context, R.style.CustomDialogTheme)
}
