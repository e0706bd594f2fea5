package com.velromex.wowrewards.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.velromex.wowrewards.R

/**
 * Backgrounds for the points headers: a gradient of the colours from the app configuration
 * (android_home_gradient), or of the header colours while none are set.
 */
object HeaderUtils {

    private const val BADGE_RADIUS_DP = 12f
    private const val PILL_RADIUS_DP = 100f

    private var gradients: IntArray? = null

    /**
     * Colours as "#RRGGBB"/"#AARRGGBB" strings. Entries that are not colours are skipped; with
     * none left the default colours are used again.
     */
    fun setGradients(colors: Array<String>?) {
        val parsed = colors.orEmpty().mapNotNull {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
        gradients = when (parsed.size) {
            0 -> null
            // A gradient needs two colours; one colour gives a plain background.
            1 -> intArrayOf(parsed[0], parsed[0])
            else -> parsed.toIntArray()
        }
    }

    /**
     * @param rounded rounded corners, for a badge such as the points box, instead of a full-width
     * header
     * @param vertical the gradient runs top to bottom instead of left to right
     */
    @JvmOverloads
    fun getBackgroundHeader(context: Context, rounded: Boolean = false, vertical: Boolean = false): Drawable {
        val orientation = if (vertical) GradientDrawable.Orientation.TOP_BOTTOM
        else GradientDrawable.Orientation.LEFT_RIGHT
        val drawable = GradientDrawable(orientation, colors(context))
        if (rounded) {
            drawable.cornerRadius = dp(context, BADGE_RADIUS_DP)
        }
        return drawable
    }

    /** The pre-order time chip on the home screen: the header gradient as a pill. */
    fun getBackgroundForPreOrderTime(context: Context): Drawable {
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors(context))
        drawable.cornerRadius = dp(context, PILL_RADIUS_DP)
        return drawable
    }

    private fun colors(context: Context): IntArray =
        gradients ?: intArrayOf(
            ContextCompat.getColor(context, R.color.wow_plus_header_color),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )

    private fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
}

/** Lets the window draw under the status and navigation bars, so headers reach the top edge. */
fun Window.layoutNoLimits() {
    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

fun setLayoutNoLimits(activity: Activity) {
    activity.window.layoutNoLimits()
}

/** Hides the status bar, e.g. on the splash screen. */
fun setFullscreen(activity: Activity) {
    activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
