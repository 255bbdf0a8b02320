package si.rentatro.rheumahelper.views.nextViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import e.h.e.a

import si.rentatro.rheumahelper.R

class SectionRecyclerViewDecoration(context: Context) : RecyclerView.n() {

    private var divider: Drawable = a.f(context, R.drawable.divider_next)!!

    /**
     * Draws a divider under every visible child, including the last, spanning the parent's width
     * inside its horizontal padding.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.a0) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.p
            // The divider starts after the child's bottom margin.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
