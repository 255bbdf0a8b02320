/*
 * Draws a timeline connector in onDraw from the state the setters keep: a segment from the top
 * edge to the vertical middle, one from the middle to the bottom edge, and a filled middle circle,
 * each switched separately. Colour strings are turned into ints when set, falling back to gray
 * when they can't be read.
 */
package com.tools.library.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * The vertical line of a timeline row: a line above and/or below the row's middle (solid or
 * dashed, one colour or a gradient) and an optional circle in the middle.
 */
class DrawLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * The stroke is 6 px wide and this one paint serves both segments, so each segment sets its
     * own pathEffect before it draws.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 6f; style = Paint.Style.STROKE }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Never empty, since both setters leave at least one colour, and onDraw reads colors[0].
     */
    private var colors = intArrayOf(Color.GRAY)
    private var drawCircle = false
    private var drawTopLine = true
    private var drawBottomLine = true
    private var dashedTop = false
    private var dashedBottom = false

    /** One colour, a name the library's ColorUtil knows or a "#rrggbb" value. */
    fun setColor(color: List<String>) {
        colors = intArrayOf(parse(color[0]))
    }

    fun setGradient(colors: List<String>) {
        this.colors = if (colors.isEmpty()) intArrayOf(Color.GRAY) else colors.map { parse(it) }.toIntArray()
    }

    fun setDrawCircle(drawCircle: Boolean) {
        this.drawCircle = drawCircle
    }

    fun setDrawTopLine(draw: Boolean) {
        drawTopLine = draw
    }

    fun setDrawBottomLine(draw: Boolean) {
        drawBottomLine = draw
    }

    /** "dotted" (or "dashed") draws the line dashed; anything else solid. */
    fun setDashedTopLine(style: String?) {
        dashedTop = isDashed(style)
    }

    fun setDashedBottomLine(style: String?) {
        dashedBottom = isDashed(style)
    }

    private fun isDashed(style: String?) = style == "dotted" || style == "dashed"

    /**
     * Tries ColorUtil first; if it throws, Color.parseColor; if that rejects the string too, gray,
     * so a bad value never stops the draw.
     */
    private fun parse(color: String): Int = try {
        ColorUtil.getColorFromString(context, color)
    } catch (e: Exception) {
        try { Color.parseColor(color) } catch (e: IllegalArgumentException) { Color.GRAY }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val middle = height / 2f
        // With two or more colours the gradient spans the whole height, spaced evenly because
        // positions are null; two colours on a 100 px view blend from y=0 to y=100 across both
        // segments.
        linePaint.shader = if (colors.size > 1)
            LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP) else null
        linePaint.color = colors[0]
        if (drawTopLine) {
            linePaint.pathEffect = if (dashedTop) DashPathEffect(floatArrayOf(10f, 10f), 0f) else null
            canvas.drawLine(x, 0f, x, middle, linePaint)
        }
        if (drawBottomLine) {
            linePaint.pathEffect = if (dashedBottom) DashPathEffect(floatArrayOf(10f, 10f), 0f) else null
            canvas.drawLine(x, middle, x, height.toFloat(), linePaint)
        }
        if (drawCircle) {
            circlePaint.color = colors[0]
            // The radius is a quarter of the width, so the circle covers half the view's width,
            // centred where the segments meet.
            canvas.drawCircle(x, middle, width / 4f, circlePaint)
        }
    }
}
