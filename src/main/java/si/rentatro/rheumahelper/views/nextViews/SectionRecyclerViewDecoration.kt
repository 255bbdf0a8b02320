/*
 * Draws a divider drawable beneath every visible child of a list, including the last.
 */
package si.rentatro.rheumahelper.views.nextViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import si.rentatro.rheumahelper.R

class SectionRecyclerViewDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration; a null drawable for this resource makes construction throw.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_next)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // With a child bottom of 100, a bottom margin of 4 and a 2px divider, the bounds run
            // from 104 to 106, spanning the space between the list's left and right padding.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
