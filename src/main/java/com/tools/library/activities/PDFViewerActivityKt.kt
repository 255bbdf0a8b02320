/*
 * Renders a PDF page into a bitmap of a given pixel width, keeping its aspect ratio, then closes
 * the page.
 */
@file:JvmName("PDFViewerActivityKt")

package com.tools.library.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

private fun createBitmap(page: PdfRenderer.Page, i: Int): Bitmap {
    // Height scales with width: i = 1080 on a 612 x 792 page gives 1397.
    return Bitmap.createBitmap(
        i,
        (i / page.width.toFloat() * page.height).toInt(),
        Bitmap.Config.ARGB_8888
    )
}

fun PdfRenderer.Page.renderAndClose(i: Int): Bitmap {
    return use {
        val bitmap = createBitmap(this, i)

        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmap
    }
}
