/*
 * Renders a TableItemModel into a vertical LinearLayout through a data-binding adapter. The
 * adapter walks the flat items list, making one TextView per cell with createTextView. Every
 * itemsPerRow cells it starts a new horizontal row with createHorizontalLL. Each row takes its
 * corner shape and alternating tint from its index, and cells share a row's width equally. The
 * JvmName annotation fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("TableItemModelKt")

package com.tools.library.data.model.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import com.tools.library.R
import com.tools.library.utils.StringUtil
import com.tools.library.utils.TextLocaleUtils
import com.tools.library.utils.ViewUtil

@BindingAdapter("tableItemModel")
fun createItemsPerRow(verticalLinearLayout: LinearLayout, model: TableItemModel) {


    // Views from an earlier binding are dropped first, so a rebind after notifyPropertyChanged
    // redraws the table instead of appending to it.
    verticalLinearLayout.removeAllViews()
    val context = verticalLinearLayout.context

    // itemsPerRow must be at least 1: with zero, the modulo check below throws once the second
    // item is reached.
    var currentLL: LinearLayout = createHorizontalLL(context,0,model.items.size, model.itemsPerRow)
    var row: Int = 1
    for (i in 0 until model.items.size) {

        val textView : TextView
        // With two columns, even indices align to the end and odd ones to the start, so the two
        // cells of a row meet in the middle. Any other column count centers every cell.
        if (model.itemsPerRow == 2) {
            if (i == 0 || i % 2 == 0){
                textView = createTextView(context, model.items.get(i), TableItemModel.RIGHT_CENTER_ALIGMENT)
            }
            else {
                textView = createTextView(context, model.items.get(i), TableItemModel.LEFT_CENTER_ALIGMENT)
            }
        }
        else {
            textView = createTextView(context, model.items.get(i), TableItemModel.NORMAL_ALIGMENT)
        }

        // Trace with 5 items at 2 per row: i=2 adds row 0 and opens row 1, and i=4 adds row 1 and
        // opens row 2. Since 4 is the last index, row 2 is then added below, so a partial final
        // row still appears.
        if (i > 0 && (i % model.itemsPerRow == 0)) {
            verticalLinearLayout.addView(currentLL)
            currentLL = createHorizontalLL(context, row, model.items.size, model.itemsPerRow)
            row += 1
        }

        currentLL.addView(textView)
        // An empty list never reaches this point, so no row is added and the container stays
        // empty.
        if ((i == model.items.size - 1)) {
            verticalLinearLayout.addView(currentLL)
        }
    }
}

/**
 * Row 0 gets rounded top corners, and the last row, at (size + itemsPerRow - 1) / itemsPerRow - 1,
 * gets rounded bottom corners. With 6 items at 2 per row that is row 2. Tint alternates on row parity.
 */
private fun createHorizontalLL(context : Context, row: Int, size: Int, itemsPerRow: Int) : LinearLayout
{
    val ll: LinearLayout? = LinearLayout(context)
    ll?.orientation = LinearLayout.HORIZONTAL
    ll?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

    // Row 0 is tested first, so a table that fits in one row gets only the top-rounded background.
    if (row == 0) {
        ll?.setBackgroundResource(R.drawable.card_no_vertical_margin_top_rounded)
    }
    else if (row == ((size + itemsPerRow - 1) / itemsPerRow) - 1) {
        ll?.setBackgroundResource(R.drawable.card_no_vertical_margin_bottom_rounded)
    }
    else {
        ll?.setBackgroundResource(R.drawable.card_no_vertical_margin_no_rounded_corners)
    }

    if (row % 2 == 0) {
        val backgroundColorEven: ColorStateList? = ContextCompat.getColorStateList(context, R.color.table_row_color_even)
        ll?.backgroundTintList = backgroundColorEven
    }
    else {
        val backgroundColorOdd: ColorStateList? = ContextCompat.getColorStateList(context, R.color.table_row_color_odd)
        ll?.backgroundTintList = backgroundColorOdd
    }
    ll?.id = View.generateViewId()

    return ll!!
}

private fun createTextView(context: Context, text: String, align: String?): TextView {
    val textView: TextView? = TextView(context)
    // TableRow.LayoutParams extends LinearLayout.LayoutParams, so the horizontal row accepts them.
    // Zero width with weight 1 splits the row evenly among its cells.
    textView?.layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f)

    val padHorizontal = 12
    val padVertical = 4
    // The 12dp and 4dp paddings are converted to pixels and rounded, because setPadding takes
    // whole pixels.
    val padHorizontalPixels = Math.round(ViewUtil.convertDpToPixel(padHorizontal.toFloat(), context))
    val padVerticalPixels = Math.round(ViewUtil.convertDpToPixel(padVertical.toFloat(), context))
    textView?.setPadding(padHorizontalPixels, padVerticalPixels,
            padHorizontalPixels, padVerticalPixels)

    var gravityValue: Int
    gravityValue = if (align == TableItemModel.LEFT_CENTER_ALIGMENT) {
        GravityCompat.START
    } else if (align == TableItemModel.RIGHT_CENTER_ALIGMENT) {
        GravityCompat.END
    } else {
        Gravity.CENTER
    }
    textView?.gravity = gravityValue
    val updatedText: String = TextLocaleUtils.formatNumbersForLocale(text)!!

    textView?.text = StringUtil.fromHtml(updatedText)
    // getDimension already returns pixels, so the size is set in PX units to avoid scaling it a
    // second time.
    textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.question_elements))
    // Color Text
    textView?.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))

    //Generate layout id
    textView!!.id = View.generateViewId()

    return textView
}
