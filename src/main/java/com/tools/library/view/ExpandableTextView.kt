package com.tools.library.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows originalMaxLines lines when collapsed and all its lines when expanded,
 * animating its height between the two; the listener hears when an animation ends.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The collapsed line count, as the layout sets maxLines (3 when it sets none). */
    val originalMaxLines: Int = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 3

    private var onAnimationListener: ((ExpandableTextView) -> Unit)? = null

    init {
        maxLines = originalMaxLines
    }

    fun setOnAnimationListener(listener: (ExpandableTextView) -> Unit) {
        onAnimationListener = listener
    }

    fun expand() = animateTo(Int.MAX_VALUE)

    fun collapse() = animateTo(originalMaxLines)

    private fun animateTo(lines: Int) {
        val startHeight = height
        maxLines = lines
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val endHeight = measuredHeight
        ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = 200
            addUpdateListener {
                layoutParams.height = it.animatedValue as Int
                requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                    onAnimationListener?.invoke(this@ExpandableTextView)
                }
            })
            start()
        }
    }
}
