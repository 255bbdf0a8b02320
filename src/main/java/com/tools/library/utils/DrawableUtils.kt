/*
 * Builds GradientDrawable backgrounds: solid rectangles (optionally with rounded corners), solid
 * ovals, and left-to-right linear gradients. It can also tint an existing drawable. Each builder
 * creates a new drawable on every call, so callers can change the result without affecting others.
 * Only the overloads that take a context use it, to turn a dp radius into pixels through
 * ViewUtil.convertDpToPixel.
 */
package com.tools.library.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {
    /**
     * Creates background color drawable
     */
    @JvmStatic
    fun createDrawable(backgroundColor: Int): Drawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
        }
        return drawable
    }

    /**
     * Creates background color drawable with a corner radius
     */
    @JvmStatic
    fun createDrawable(context: Context, backgroundColor: Int, radius: Float): Drawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            // The radius argument is in dp, and the converted pixel value sets all four corners
            // alike.
            cornerRadius = ViewUtil.convertDpToPixel(radius, context)
        }
        return drawable
    }


    /**
     * Creates gradient background color drawable with a corner radius
     */
    @JvmStatic
    fun createGadientDrawable(context: Context, backgroundColor: IntArray, radius: Float): Drawable {

        // The colors in the array are spaced evenly from the left edge to the right edge, so an
        // array of red then blue fades from red to blue across the width.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, backgroundColor
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = ViewUtil.convertDpToPixel(radius, context)
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Places the gradient center at the middle of the drawable's bounds.
        gradientDrawable.setGradientCenter(0.5f, 0.5f)


        return gradientDrawable
    }


    /**
     * Creates oval background color drawable
     */
    @JvmStatic
    fun createRoundDrawable(backgroundColor: Int): Drawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(backgroundColor)
        }
        return drawable
    }
    /**
     * Creates Gradient background color drawable
     */
    @JvmStatic
    fun createGadientDrawable(backgroundColor: IntArray): Drawable {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, backgroundColor)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        gradientDrawable.setGradientCenter(0.5f, 0.5f)

        return gradientDrawable
    }


    /**
     * Change color of drawable
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrapDrawable = (drawable)
        // Mutating gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource; the caller's drawable itself is tinted and
        // returned, not a copy.
        wrapDrawable.mutate()
        DrawableCompat.setTint(wrapDrawable, color)
        return wrapDrawable
    }


}
